/*
 * Base for screens that pay with WeChat. weChatPay sends a signed request and records the calling
 * screen in a static slot. The static onPayResp hands the result to that screen once and clears
 * the slot. Destroying the recorded screen clears the slot too, so a later answer is dropped.
 */
package com.norrotor.babyWeb.base;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * A screen that pays with WeChat. WeChat's answer comes back through wxapi.WXPayEntryActivity,
 * which hands it to the screen that asked last.
 */
public abstract class BasePayActivity extends BaseActivity {

    protected IWXAPI iwxapi;

    /**
     * The screen waiting for a payment answer; a newer request replaces it.
     */
    private static BasePayActivity payActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        iwxapi = WXAPIFactory.createWXAPI(this, BaseParam.WX_APP_ID);
        iwxapi.registerApp(BaseParam.WX_APP_ID);
        // iwxapi is set before super.onCreate, which runs initView and initData, so subclasses can
        // already use it there.
        super.onCreate(savedInstanceState);
    }

    public void weChatPay(IWXAPI iwxapi, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = BaseParam.WX_APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        payActivity = this;
        iwxapi.sendReq(req);
    }

    public static void onPayResp(boolean result) {
        if (payActivity != null) {
            payActivity.onWeChatPayResult(result);
            payActivity = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (payActivity == this) {
            payActivity = null;
        }
        super.onDestroy();
    }

    public abstract void onWeChatPayResult(boolean result);
}
