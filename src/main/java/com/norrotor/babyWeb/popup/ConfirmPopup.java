/*
 * Shows a centred XPopup dialog with a fixed consent title, a message supplied by the caller, and
 * agree and exit buttons. Each button calls the optional listener, onConfirm or onDismiss, and
 * then closes the popup. The sizing overrides cap the dialog relative to the screen width.
 */
package com.norrotor.babyWeb.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.norrotor.babyWeb.R;

public class ConfirmPopup extends CenterPopupView implements View.OnClickListener {

    //用于提示的内容文本
    private String message;

    /*接口*/
    public interface OnConfirmListener {

        //确定
        void onConfirm();

        //取消
        void onDismiss();

    }

    /*接口定义*/
    private OnConfirmListener onConfirmListener;

    /**
     * Leaves message and listener null, so no content text is set and the buttons only close the
     * popup.
     */
    public ConfirmPopup(Context context) {

        super(context);

    }

    public ConfirmPopup(Context context, String message, OnConfirmListener onConfirmListener) {

        super(context);

        this.onConfirmListener = onConfirmListener;

        this.message = message;

    }

    /**
     * XPopup calls this after inflating the layout from getImplLayoutId, so the views can be
     * looked up here.
     */
    @Override
    protected void onCreate() {

        TextView popupConfirmTitle = findViewById(R.id.confirm_title);

        TextView popupConfirmConfirm = findViewById(R.id.popup_confirm_confirm);
        popupConfirmConfirm.setOnClickListener(this);

        TextView popupConfirmCancel = findViewById(R.id.popup_confirm_cancel);
        popupConfirmCancel.setOnClickListener(this);

        TextView popupConfirmContent = findViewById(R.id.popup_confirm_content);

        popupConfirmTitle.setText("需要同意温馨提示的相关协议才能继续使用小拳头APP");

        popupConfirmContent.setText(message);

        popupConfirmConfirm.setText("同意");

        popupConfirmCancel.setText("退出应用");

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Buttons are told apart by view id; clicks on any other view do nothing.
        if (id == R.id.popup_confirm_confirm) {

            if (onConfirmListener != null) {

                onConfirmListener.onConfirm();

            }

            dismiss();

        } else if (id == R.id.popup_confirm_cancel) {

            if (onConfirmListener != null) {

                onConfirmListener.onDismiss();

            }

            dismiss();

        }

    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.popup_confirm;

    }

    @Override
    protected int getPopupWidth() {

        return 0;

    }

    @Override
    protected int getPopupHeight() {

        return 0;

    }

    @Override
    protected PopupAnimator getPopupAnimator() {

        return super.getPopupAnimator();

    }

    /**
     * Three quarters of the screen width, for example 810 px on a screen 1080 px wide.
     */
    @Override
    protected int getMaxWidth() {

        return (int) (ScreenUtils.getScreenWidth() * 0.75);

    }

    /**
     * The height cap also uses the screen width, so a screen 1080 px wide allows a dialog at most
     * 1080 px tall.
     */
    @Override
    protected int getMaxHeight() {

        return ScreenUtils.getScreenWidth();

    }

}
