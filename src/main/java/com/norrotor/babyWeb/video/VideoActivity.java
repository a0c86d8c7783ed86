/*
 * Demo video screen. The base class sets its layout and binds the three title views, then initView
 * writes the title text. Only the back button has a click binding, and that binding closes the
 * screen.
 */
package com.norrotor.babyWeb.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.base.BaseActivity;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_right)
    ImageView title_right;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_video);
    }

    @Override
    public void initView() {
        title_name.setText("视频demo");
    }

    @Override
    public void initData() {
    }

    /**
     * Only title_back is listed here, so the binding attaches a listener to it alone and
     * title_right gets no click.
     */
    @OnClick({R.id.title_back})
    @Override
    public void onClick(View v) {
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
