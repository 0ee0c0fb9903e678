/*
 * Stand-in for umeng's WXCallbackActivity (share-wx, needs WeChat): the screen WeChat opens to hand
 * back an answer. With no WeChat app, an answer comes only as intent extras: EXTRA_ERR_CODE (and
 * EXTRA_ERR_STR) make a payment answer (PayResp, type 5) that goes to onResp; without them the
 * screen closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    public static final String EXTRA_ERR_CODE = "stubs_wx_err_code";
    public static final String EXTRA_ERR_STR = "stubs_wx_err_str";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_ERR_CODE)) {
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            onResp(resp);
        } else {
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
