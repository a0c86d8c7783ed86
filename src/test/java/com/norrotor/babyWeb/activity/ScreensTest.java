/*
 * Drives the login, main, demo, video and privacy screens under Robolectric, starting the process
 * providers before each test. It checks toasts, the next started screen and whether a screen
 * finishes. Clicks are followed by idling the main looper so that posted work settles before the
 * next step.
 */
package com.norrotor.babyWeb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.norrotor.babyWeb.AppProcess;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.fragment.MainFragment;
import com.norrotor.babyWeb.fragment.UserFragment;
import com.norrotor.babyWeb.video.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void startProcess() throws Exception {
        AppProcess.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextStarted() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees a
        // later start; it is null when nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A butterknife click; idling lets its debouncer take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void loginAsksForPhoneThenPasswordThenOpensMain() {
        // With an empty form the phone prompt shows first. With a phone but no password, the
        // password prompt shows and nothing starts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login);
        assertEquals("请输入手机号码", AppProcess.lastToast());
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
        click(login, R.id.login);
        assertEquals("请输入密码", AppProcess.lastToast());
        assertNull(nextStarted());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        // With both fields filled, the main screen starts and login finishes.
        click(login, R.id.login);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(login.isFinishing());
    }

    @Test
    public void mainTabsShowTheirFragmentsAndSecondBackExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup lets posted work, such as fragment commits, run before the tabs are
        // read.
        idle();
        CommonTabLayout tabs = main.findViewById(R.id.main_tab);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "哈哈", "啦啦", "我的"};
        Set<Fragment> shown = new HashSet<>();
        // The order ends on tab 0, so the home fragment is checked after the other three tabs.
        for (int tab : new int[]{1, 2, 3, 0}) {
            assertEquals(titles[tab], tabs.getTitleView(tab).getText().toString());
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
            // Idling runs the fragment transaction posted by the tab click before visibility is
            // read.
            idle();
            Fragment visible = null;
            // Exactly one fragment may be visible, and it must sit in main_frame.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    assertNull("one fragment at a time", visible);
                    visible = f;
                }
            }
            assertEquals(R.id.main_frame, visible.getId());
            // Only tab 0 shows MainFragment; the other three tabs show UserFragment.
            assertEquals(tab == 0 ? MainFragment.class : UserFragment.class, visible.getClass());
            shown.add(visible);
        }
        // Four distinct instances, so no two tabs share a fragment object.
        assertEquals(4, shown.size());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only toasts the press-again prompt; the second
        // press finishes main.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", AppProcess.lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void demoRowsOpenVideoAndWebAndBackFinishes() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        idle();
        RecyclerView list = demo.findViewById(R.id.smart_recycle);
        // Five rows: row 0 opens video, row 3 opens web, row 1 opens nothing, and rows 2 and 4 are
        // not clicked.
        assertEquals(5, list.getAdapter().getItemCount());
        String[] opens = {VideoActivity.class.getName(), null, null, WebActivity.class.getName()};
        for (int row : new int[]{0, 1, 3}) {
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            assertEquals(opens[row], nextStarted());
        }
        // Both the demo screen and the video screen finish from their title back button.
        click(demo, R.id.title_back);
        assertTrue(demo.isFinishing());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        click(video, R.id.title_back);
        assertTrue(video.isFinishing());
    }

    @Test
    public void privacyShowsAgreementOrPolicyAndBackFinishes() {
        String[] titles = {"用户协议", "隐私政策"};
        int[] texts = {R.string.user_agreement, R.string.privacy_policy};
        // Extra privacy_type 0 shows the user agreement and 1 shows the privacy policy, each with
        // a matching title and string resource text.
        for (int type = 0; type < 2; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("privacy_type", type);
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(titles[type], ((TextView) privacy.findViewById(R.id.title_name)).getText().toString());
            assertEquals(privacy.getString(texts[type]), ((TextView) privacy.findViewById(R.id.privacy_text)).getText().toString());
            click(privacy, R.id.title_back);
            assertTrue(privacy.isFinishing());
        }
    }
}
