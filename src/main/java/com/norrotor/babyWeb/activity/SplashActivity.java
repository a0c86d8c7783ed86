/*
 * Shows a splash image and then opens WebActivity, first asking for privacy consent if none is
 * stored. Consent is a boolean kept in ACache under "isPrivacy". The flow runs on delayed Handler
 * messages: with consent stored, message 1 fires after 1000 ms; without it, message 0 fires after
 * 500 ms and shows the privacy popup. Accepting stores consent and schedules message 1. Dismissing
 * shows a confirm popup through showLast, where dismissing again finishes the activity.
 */
package com.norrotor.babyWeb.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.base.BaseActivity;
import com.norrotor.babyWeb.glide.GlideApp;
import com.norrotor.babyWeb.popup.ConfirmPopup;
import com.norrotor.babyWeb.popup.PrivacyPopup;
import com.norrotor.babyWeb.utils.ACache;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_image)
    ImageView splash_image;

    private ACache aCache;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initView() {
        GlideApp.with(context).load(R.mipmap.img_splash).centerCrop().into(splash_image);
    }

    @Override
    public void initData() {
        aCache = ACache.get(context);
        // A missing key reads as false, so a first launch takes the popup path.
        boolean isPrivacy = aCache.getAsBoolean("isPrivacy", false);
        if (isPrivacy) {
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void onClick(View v) {
    }

    // what 0: show the privacy popup; what 1: open the web page
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Tapping outside and Back are both disabled, so the popup closes only through its
                // own confirm or dismiss callbacks.
                new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new PrivacyPopup(context, new PrivacyPopup.OnPrivacyListener() {
                    @Override
                    public void onConfirm() {
                        // Consent is stored before moving on, so later launches skip the popup and
                        // wait 1000 ms instead.
                        aCache.put("isPrivacy", true);
                        mHandler.sendEmptyMessageDelayed(1, 500);
                    }
                    @Override
                    public void onDismiss() {
                        showLast();
                    }
                })).show();
            } else if (msg.what == 1) {
                ActivityUtils.startActivity(WebActivity.class);
                finish();
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Second prompt, shown after the privacy popup is dismissed. Confirming here stores consent
     * and schedules the web page exactly as the first popup does, while dismissing finishes the
     * splash without opening anything.
     */
    public void showLast() {
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new ConfirmPopup(context, "如不同意，您将无法使用", new ConfirmPopup.OnConfirmListener() {
            @Override
            public void onConfirm() {
                aCache.put("isPrivacy", true);
                mHandler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onDismiss() {
                finish();
            }
        })).show();
    }


    @Override
    public void onComplete() {
    }

    @Override
    protected void onDestroy() {
        // Back during the delay finishes the splash: the pending popup or web page must not follow.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
