/*
 * Tests the splash screen's consent flow, launched with the launcher intent. On first launch the
 * consent popup shows between 400 and 500 ms. Agreeing stores isPrivacy and opens the web screen;
 * refusing twice finishes the splash. The popup's bracketed names link to the two agreements. A
 * stored consent skips the popup and opens the web screen after one second.
 */
package com.norrotor.babyWeb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.norrotor.babyWeb.AppProcess;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void startProcess() throws Exception {
        AppProcess.start();
    }

    private ActivityController<SplashActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norrotor.babyWeb");
        // setup runs create, start and resume, so the splash screen has done its start-up work
        // before a test advances the looper.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private Dialog popupAfter(long millis) {
        // Advances the paused main looper clock by millis, running any delayed work that comes
        // due. It then returns the newest dialog, which may be an older one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsPopupAndAgreeStoresConsentAndOpensWebPage() {
        SplashActivity splash = launch().get();
        // The two calls add up: nothing exists at 400 ms, and a showing popup exists 100 ms later.
        assertNull(popupAfter(400));
        Dialog popup = popupAfter(100);
        assertTrue(popup.isShowing());

        popup.findViewById(R.id.popup_confirm_confirm).performClick();
        // Consent is written as soon as confirm is clicked, before the half second in which the
        // web screen is started.
        assertTrue(ACache.get(splash).getAsBoolean("isPrivacy", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(WebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refuseShowsLastPromptWhoseExitFinishes() {
        SplashActivity splash = launch().get();
        Dialog popup = popupAfter(500);
        popup.findViewById(R.id.popup_confirm_cancel).performClick();

        Dialog last = ShadowDialog.getLatestDialog();
        // A second dialog replaces the first, with text saying the app can't be used without
        // agreement. Cancelling it finishes the splash without storing consent.
        assertTrue(last != popup && last.isShowing());
        assertEquals("如不同意，您将无法使用", ((TextView) last.findViewById(R.id.popup_confirm_content)).getText().toString());
        last.findViewById(R.id.popup_confirm_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(false, ACache.get(splash).getAsBoolean("isPrivacy", false));
    }

    @Test
    public void popupLinksCoverTheirBracketsAndOpenTheAgreements() {
        SplashActivity splash = launch().get();
        TextView content = popupAfter(500).findViewById(R.id.popup_confirm_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(4, links.length);
        // The links alternate: the first and third open the user agreement (type 0), the second
        // and fourth open the privacy policy (type 1). Each link covers its name together with the
        // brackets.
        int[] types = {0, 1, 0, 1};
        for (int i = 0; i < 4; i++) {
            String linked = text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString();
            assertEquals(types[i] == 0 ? "《用户协议》" : "《隐私政策》", linked);
            links[i].onClick(content);
            // getNextStartedActivity removes the intent, so each link's check sees only its own
            // start.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getIntExtra("privacy_type", -1));
        }
    }

    @Test
    public void returningUserGoesToWebPageAfterOneSecond() {
        ACache.get(RuntimeEnvironment.getApplication()).put("isPrivacy", true);
        SplashActivity splash = launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // peek leaves the queue alone: nothing has started at 900 ms, and by 1000 ms the web
        // screen has started with no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(WebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
