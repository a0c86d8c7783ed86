/*
 * Receives WeChat's payment answer. Each arriving intent, whether the first or a new one, goes to
 * a WeChat API client with this screen as the handler. A pay-type response becomes true when its
 * error code is ERR_OK, and that value is passed to BasePayActivity.onPayResp. Any response
 * finishes the screen; other types are not reported.
 */
package com.norrotor.babyWeb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norrotor.babyWeb.base.BaseParam;
import com.norrotor.babyWeb.base.BasePayActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the answer to a payment; it hands the answer on and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, BaseParam.WX_APP_ID);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest answer, for this call and any later
        // one.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            BasePayActivity.onPayResp(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }
}
