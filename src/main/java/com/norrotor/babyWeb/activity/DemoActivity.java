/*
 * Shows a list screen whose rows open other screens or start a payment. setContentView inflates
 * the list layout. initView uses the bound views, so it can only run once binding has filled them.
 * It sets the title, prepares the RecyclerView through BaseUtils and installs a BaseAdapter whose
 * item clicks are handled by position. The back arrow in the title bar closes the activity. The
 * data, payment-result and completion hooks are left empty here.
 */
package com.norrotor.babyWeb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.adapter.BaseAdapter;
import com.norrotor.babyWeb.base.BasePayActivity;
import com.norrotor.babyWeb.utils.BaseUtils;
import com.norrotor.babyWeb.video.VideoActivity;

public class DemoActivity extends BasePayActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_right)
    ImageView title_right;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.smart_recycle)
    RecyclerView smart_recycle;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_smart);
    }

    @Override
    public void initView() {
        title_name.setText("demo页面");
        BaseUtils.init(smart_recycle);
        BaseAdapter baseAdapter = new BaseAdapter();
        smart_recycle.setAdapter(baseAdapter);
        baseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions are zero-based row indices: 0 opens the video screen, 2 starts a
                // WeChat payment with the iwxapi from BasePayActivity, 3 opens the web screen, and
                // any other position falls through with no action.
                switch (position){
                    case 0:
                        ActivityUtils.startActivity(VideoActivity.class);
                        break;
                    case 2:
                        weChatPay(iwxapi,"","","","","");
                        break;
                    case 3:
                        ActivityUtils.startActivity(WebActivity.class);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.title_back})
    @Override
    public void onClick(View v) {
        // Only the back arrow is routed to this handler through @OnClick, so the single case
        // finishes the activity.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWeChatPayResult(boolean isSuccess) {

    }

    @Override
    public void onComplete() {

    }
}
