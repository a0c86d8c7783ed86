/*
 * Hosts the main tabbed screen. initView hides the title-bar buttons, builds four tab entries and
 * four fragments in the same order, and hands both lists to CommonTabLayout, which places the
 * selected fragment into the main_frame container. The Back key is intercepted, so the activity
 * closes only on a second press within two seconds. MainEntity supplies each tab's title and icon
 * resource ids.
 */
package com.norrotor.babyWeb.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.base.BaseActivity;
import com.norrotor.babyWeb.fragment.MainFragment;
import com.norrotor.babyWeb.fragment.UserFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_right)
    ImageView title_right;
    @BindView(R.id.main_tab)
    CommonTabLayout main_tab;

    /**
     * Entries and fragments are paired by index, so tab i shows fragment i. Both lists must
     * therefore keep the same length and order.
     */
    private final ArrayList<CustomTabEntity> mEntity = new ArrayList<>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        title_back.setVisibility(View.GONE);
        title_right.setVisibility(View.GONE);

        mEntity.add(new MainEntity("首页", R.mipmap.img_home_select, R.mipmap.img_home_unselect));
        mEntity.add(new MainEntity("哈哈", R.mipmap.img_home_select, R.mipmap.img_home_unselect));
        mEntity.add(new MainEntity("啦啦", R.mipmap.img_home_select, R.mipmap.img_home_unselect));
        mEntity.add(new MainEntity("我的", R.mipmap.img_home_select, R.mipmap.img_home_unselect));

        // The first tab gets MainFragment, and each of the other three gets its own separate
        // UserFragment instance.
        mFragments.add(MainFragment.newInstance());
        mFragments.add(UserFragment.newInstance());
        mFragments.add(UserFragment.newInstance());
        mFragments.add(UserFragment.newInstance());

        main_tab.setTabData(mEntity, this, R.id.main_frame, mFragments);
        main_tab.setCurrentTab(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Time in milliseconds of the last Back press that showed the hint. Starting at 0 means the
     * first press always shows it.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t=10000 ms gives 10000 > 2000, so the toast shows and 10000 is
            // recorded. A press at 11500 gives 1500, which is not over 2000, so the activity
            // finishes. A press at 12500 would give 2500 and restart the wait instead.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the Back key, so the default handling, which would finish
            // the activity at once, does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Immutable holder for one tab's title and its selected and unselected icon ids. The private
     * constructor still lets MainActivity build entries, because the class is nested inside it.
     */
    public static class MainEntity implements CustomTabEntity{

        private final String title;
        private final int selected_id;
        private final int unselected_id;

        private MainEntity(String title,int selected_id,int unselected_id) {
            this.title = title;
            this.selected_id = selected_id;
            this.unselected_id = unselected_id;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selected_id;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselected_id;
        }
    }
}
