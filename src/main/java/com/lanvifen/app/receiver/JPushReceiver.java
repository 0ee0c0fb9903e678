/*
 * Handles JPush custom messages only. Each message's text is forwarded as the "mchId" string in a
 * Bundle through BroadNotifyUtils under JPUSH_ACCOUNT_LOGOUT, so the logout decision happens in
 * whatever receiver handles that type.
 */
package com.lanvifen.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;

/**
 * 极光推送自定义消息接收: 消息内容为本账号最新登录设备的序列号 (mchId),
 * 以广播 JPUSH_ACCOUNT_LOGOUT (推送登出) 交给 MainActivity, 与本机序列号不一致时强制下线
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other JPush action, such as notifications or registration, is ignored.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
            return;
        Bundle bundle = new Bundle();
        // getStringExtra returns null when the message extra is absent, so the receiver may get a
        // null mchId.
        bundle.putString("mchId", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        BroadNotifyUtils.sendReceiver(NotifyContaces.JPUSH_ACCOUNT_LOGOUT, bundle);
    }
}
