/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: only what
 * this app calls, written from its callers. A popup shows in an android.app.Dialog.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {

        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            return popupView;
        }

        /**
         * Title, content, and a cancel and a confirm button, each closing the popup after telling
         * its listener.
         */
        public BasePopupView asConfirm(final CharSequence title, final CharSequence content, final CharSequence cancelBtnText,
                                       final CharSequence confirmBtnText, final OnConfirmListener confirmListener,
                                       final OnCancelListener cancelListener, final boolean isHideCancel) {
            // This stub builds the views in code and gives 0 as its layout id, while XPopup's
            // confirm popup inflates its own library layout.
            return asCustom(new CenterPopupView(context) {
                @Override
                protected int getImplLayoutId() {
                    return 0;
                }

                @Override
                protected void onCreate() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    TextView titleView = new TextView(getContext());
                    titleView.setText(title);
                    layout.addView(titleView);
                    TextView contentView = new TextView(getContext());
                    contentView.setText(content);
                    layout.addView(contentView);
                    if (!isHideCancel) {
                        Button cancel = new Button(getContext());
                        cancel.setText(cancelBtnText);
                        cancel.setOnClickListener(v -> {
                            if (cancelListener != null) cancelListener.onCancel();
                            dismiss();
                        });
                        layout.addView(cancel);
                    }
                    Button confirm = new Button(getContext());
                    confirm.setText(confirmBtnText);
                    confirm.setOnClickListener(v -> {
                        if (confirmListener != null) confirmListener.onConfirm();
                        dismiss();
                    });
                    layout.addView(confirm);
                    addView(layout);
                }
            });
        }
    }
}
