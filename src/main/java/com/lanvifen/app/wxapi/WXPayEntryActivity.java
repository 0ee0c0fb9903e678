/*
 * Handles WeChat SDK callbacks by logging every response. Payment responses (type 5) become a
 * result text and a success flag, which are broadcast through BroadNotifyUtils under code 1002
 * before the activity finishes. Responses of other types are only logged and finish is not called
 * for them. Requests are ignored.
 */
package com.lanvifen.app.wxapi;

import android.os.Bundle;

import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXPayEntryActivity extends WXCallbackActivity {
    private Logger logger = new Logger(getClass().getSimpleName());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        logger.i("onPayFinish, errCode = " + resp.errCode);// 0成功 -2 用户点击取消并返回
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            String result = "";
            boolean resultFlag = false;

            // Only errCode 0 sets the flag true, and any code other than 0, -2 or -4, such as -1,
            // falls to the default text.
            switch (resp.errCode) {
                case 0: {
                    result = "成功";
                    resultFlag = true;
                    break;
                }
                case -2: {
                    result = "取消";
                    break;
                }
                case -4: {
                    result = "被拒绝";
                    break;
                }
                default: {
                    result = "返回";
                    break;
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            bundle.putBoolean("resultFlag", resultFlag);

            // Receivers on code 1002 read the keys result and resultFlag from this bundle.
            BroadNotifyUtils.sendReceiver(1002, bundle);
            finish();
        }
    }
}
