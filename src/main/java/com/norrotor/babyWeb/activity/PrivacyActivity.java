/*
 * Shows either the user agreement or the privacy policy text with a matching title, chosen by the
 * integer extra privacy_type. The back arrow closes the screen.
 */
package com.norrotor.babyWeb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_right)
    ImageView title_right;
    @BindView(R.id.privacy_text)
    TextView privacy_text;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_privacy);
    }

    @Override
    public void initView() {
        title_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // A missing extra defaults to 0, so the user agreement shows unless the caller passes 1.
        // Any other value leaves the title and text as the layout set them.
        int type = getIntent().getIntExtra("privacy_type", 0);
        if (type == 0) {
            title_name.setText("用户协议");
            privacy_text.setText(R.string.user_agreement);
        } else if (1 == type) {
            title_name.setText("隐私政策");
            privacy_text.setText(R.string.privacy_policy);
        }
    }

    @OnClick({R.id.title_back})
    @Override
    public void onClick(View v) {
        // Only title_back is routed here by @OnClick, so the single case finishes the screen.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void onComplete() {
    }
}
