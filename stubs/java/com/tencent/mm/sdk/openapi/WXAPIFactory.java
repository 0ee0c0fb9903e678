/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, needs the WeChat app). There is no WeChat
 * app here: the handle keeps the registered id and reports that registering did not reach WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String mAppId;

            @Override
            public boolean registerApp(String id) {
                mAppId = id;
                return false;
            }
        };
    }
}
