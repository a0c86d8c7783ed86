/*
 * Shows the privacy consent dialog, a centred XPopup that reuses the popup_confirm layout. It
 * fills that layout with a long built-in notice in which four fixed character ranges are coloured
 * and made clickable. Tapping a range opens PrivacyActivity with a privacy_type extra. The two
 * buttons call the optional listener and then close the popup, as in ConfirmPopup. Unlike
 * ConfirmPopup, it sets no title or button labels, so those keep whatever the layout defines.
 */
package com.norrotor.babyWeb.popup;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.activity.PrivacyActivity;

public class PrivacyPopup extends CenterPopupView implements View.OnClickListener {

    /*接口*/
    public interface OnPrivacyListener {

        //确定
        void onConfirm();

        //取消
        void onDismiss();

    }

    /*接口定义*/
    private OnPrivacyListener onPrivacyListener;

    /**
     * Without a listener, the buttons only close the popup.
     */
    public PrivacyPopup(Context context) {

        super(context);

    }

    public PrivacyPopup(Context context, OnPrivacyListener onPrivacyListener) {

        super(context);

        this.onPrivacyListener = onPrivacyListener;

    }

    @Override
    protected void onCreate() {

        TextView popupConfirmConfirm = findViewById(R.id.popup_confirm_confirm);
        popupConfirmConfirm.setOnClickListener(this);

        TextView popupConfirmCancel = findViewById(R.id.popup_confirm_cancel);
        popupConfirmCancel.setOnClickListener(this);

        // The span offsets below are fixed character indices into this exact string, so any edit
        // to the text shifts what they cover. Each range gets a blue colour span and a clickable
        // span with the same bounds. The LinkMovementMethod set at the end is what delivers taps
        // to the clickable spans.
        TextView popupConfirmContent = findViewById(R.id.popup_confirm_content);

        //内容文本
        String string = "感谢您信任并使用示例（华东）网络信息服务集团旗下“小拳头精婴早教”产品和服务。\n" +
                "1.\t为了便于您更详细了解您的权利和义务。请您仔细阅读小拳头精婴早教《用户协议》与《隐私政策》，并作出是否同意授权的决定。\n" +
                "2.\t小拳头精婴早教团队重视用户隐私并严格按相关法律法规的要求及小拳头精婴早教《用户协议》与《隐私政策》所约定的方式和内容收集、使用用户信息。\n" +
                "3.\t据您使用服务的具体功能需要收集使用信息，可能使用您以下权限：（1）设备信息：使用设备识别码进行统计、账号安全风控。（2）存储权限、相册权限：联系客服时上传图片。（3）位置信息：准确定位推荐附近医疗卫生组织等。（4）相机/摄像头/麦克风：编辑个人信息或联系客服时拍照上传图片、录制视频及声音。（5）获取手机号用于注册或登录账号。\n" +
                "4.\t您根据指引注册登录并继续使用我们的各项服务，需同意我们的《用户协议》与《隐私政策》。\n";

        //带有动态拼接效果的span
        SpannableString spannableString = new SpannableString(string);

        //设置高亮颜色
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorBlue)), 74, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置高亮颜色
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorBlue)), 81, 87, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置高亮颜色
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorBlue)), 372, 378, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置高亮颜色
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorBlue)), 379, 385, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //添加点击链接事件使部分文字可以响应交互
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();

                // Ranges 74–80 and 372–378 pass privacy_type 0, while 81–87 and 379–385 pass 1.
                bundle.putInt("privacy_type", 0);

                // A new Bundle is built on each tap and passed as the started activity's extras.
                ActivityUtils.startActivity(bundle, PrivacyActivity.class);

            }

        }, 74, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();

                bundle.putInt("privacy_type", 1);

                ActivityUtils.startActivity(bundle, PrivacyActivity.class);

            }

        }, 81, 87, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second pair of ranges, later in the text, repeats the 0 then 1 types of the first
        // pair.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();

                bundle.putInt("privacy_type", 0);

                ActivityUtils.startActivity(bundle, PrivacyActivity.class);

            }

        }, 372, 378, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();

                bundle.putInt("privacy_type", 1);

                ActivityUtils.startActivity(bundle, PrivacyActivity.class);

            }
        }, 379, 385, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置带有链接的内容
        popupConfirmContent.setText(spannableString);

        //设置可点击的文字
        popupConfirmContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Only the two button ids react here; taps on the text links are handled by their spans
     * instead.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.popup_confirm_confirm) {

            if (onPrivacyListener != null) {

                onPrivacyListener.onConfirm();

            }

            dismiss();

        } else if (id == R.id.popup_confirm_cancel) {

            if (onPrivacyListener != null) {

                onPrivacyListener.onDismiss();

            }

            dismiss();

        }

    }

    /**
     * The popup_confirm layout is shared with ConfirmPopup, so every id looked up in onCreate must
     * exist in it.
     */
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

    @Override
    protected int getMaxWidth() {

        // Three quarters of the screen width, for example 810 px when the screen is 1080 px wide.
        return (int) (ScreenUtils.getScreenWidth() * 0.75);

    }

    @Override
    protected int getMaxHeight() {

        // As in ConfirmPopup, the height cap uses the screen width.
        return ScreenUtils.getScreenWidth();

    }

}
