/*
 * Stand-in for umeng's WXCallbackActivity (share-wx, needs WeChat): the screen WeChat opens to hand
 * back an answer. With no WeChat app nothing is ever paid: when opened it hands onResp a payment
 * answer (PayResp, type 5) of "cancelled" (errCode -2), then closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayResp resp = new PayResp();
        resp.errCode = -2;
        onResp(resp);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
