/*
 * Tests the WeChat pay path. WebActivity.setMessage and DemoActivity's third row each send a
 * PayReq through the activity's IWXAPI, and WXPayEntryActivity passes WeChat's PayResp on to
 * WebActivity's WebView as a javascript URL. recordSent reads BasePayActivity's private iwxapi
 * field by reflection and puts in a dynamic proxy that collects every sendReq argument. lastUrl
 * runs the main looper's pending tasks before it reads the WebView's last loaded URL. Before each
 * test, AppProcess is started and a fresh WebActivity is built, which pay and lastUrl use.
 */
package com.norrotor.babyWeb.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotor.babyWeb.AppProcess;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.activity.DemoActivity;
import com.norrotor.babyWeb.activity.WebActivity;
import com.norrotor.babyWeb.base.BasePayActivity;
import com.norrotor.babyWeb.base.BaseParam;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayTest {

    private WebActivity web;

    @Before
    public void startProcess() throws Exception {
        AppProcess.start();
        web = Robolectric.buildActivity(WebActivity.class).setup().get();
    }

    private String lastUrl() {
        // Idling runs any task still posted to the main looper, so a URL load that was queued
        // shows up before the read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private void pay() {
        // The arguments are, in order, partnerId, prepayId, nonceStr, timeStamp and sign, as the
        // first test's assertions match them.
        web.setMessage("1900000109", "wx201410272009395522657a690389285100", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS",
                "1412000000", "C380BEC2BFD727A4B6845133519F3AD6");
    }

    /** Puts an IWXAPI into the activity's iwxapi that keeps what is sent. */
    private static List<BaseReq> recordSent(BasePayActivity activity) throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        // sendReq reports success by returning the result of add, which is always
                        // true for an ArrayList.
                        return sent.add((BaseReq) args[0]);
                    }
                    // A proxy that returns null for a primitive return type throws
                    // NullPointerException, so boolean methods get false, int methods get 0, and
                    // all others get null.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        // The field is looked up on BasePayActivity, where it is declared, because
        // getDeclaredField does not search superclasses and the activities passed in are
        // subclasses.
        Field field = BasePayActivity.class.getDeclaredField("iwxapi");
        field.setAccessible(true);
        field.set(activity, api);
        return sent;
    }

    @Test
    public void setMessageSendsPayReqCarryingItsValues() throws Exception {
        List<BaseReq> sent = recordSent(web);
        pay();
        // One setMessage must send exactly one request.
        assertEquals(1, sent.size());
        PayReq req = (PayReq) sent.get(0);
        assertEquals(BaseParam.WX_APP_ID, req.appId);
        assertEquals("1900000109", req.partnerId);
        assertEquals("wx201410272009395522657a690389285100", req.prepayId);
        assertEquals("5K8264ILTKCH16CQ2502SI8ZNMTM67VS", req.nonceStr);
        assertEquals("1412000000", req.timeStamp);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("C380BEC2BFD727A4B6845133519F3AD6", req.sign);
    }

    @Test
    public void demoRowTwoStartsAPayment() throws Exception {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        List<BaseReq> sent = recordSent(demo);
        // The RecyclerView lays out its rows only after the looper runs, and
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) demo.findViewById(R.id.smart_recycle)).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1, sent.size());
        assertEquals("Sign=WXPay", ((PayReq) sent.get(0)).packageValue);
    }

    /** WeChat is not installed: the real SDK sends nothing, and only WeChat's answer tells the page. */
    @Test
    public void pageHearsOnlyWeChatsAnswer() {
        // codes[i] pairs with urls[i]: a user cancel must load payFail() and ERR_OK must load
        // paySuccess().
        int[] codes = {PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_OK};
        String[] urls = {"javascript:payFail()", "javascript:paySuccess()"};
        for (int i = 0; i < 2; i++) {
            pay();
            // In the second round the last URL is still payFail() from the first, so this check
            // shows that paying again did not by itself report success.
            assertNotEquals("javascript:paySuccess()", lastUrl());

            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            // onResp is called directly with a made-up response, because no real WeChat answer
            // arrives under Robolectric.
            entry.onResp(resp);
            assertEquals(urls[i], lastUrl());
            // The entry activity closes itself once it has passed the answer on.
            assertTrue(entry.isFinishing());
        }
    }
}
