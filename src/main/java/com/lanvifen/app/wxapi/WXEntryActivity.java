/*
 * Passes WeChat callbacks to the inherited WXCallbackActivity handling unchanged, since onCreate
 * only forwards to the superclass.
 */
package com.lanvifen.app.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 处理微信消息的回调处理
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
