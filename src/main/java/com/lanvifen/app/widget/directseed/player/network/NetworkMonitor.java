/*
 * Watches connectivity changes and reports each one as a type-1003 bundle with connect and isWifi
 * flags through BroadNotifyUtils, which SeedPlayerManager.onMessage reads to decide whether to
 * show a dialog. registerMonitor and unregistermonitor must be called in pairs on the same
 * context, while isWifiConnect gives a direct check on demand.
 */
package com.lanvifen.app.widget.directseed.player.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.lorvatia.library.broadnotify.BroadNotifyUtils;

/**
 * 网络监测广播
 */
public class NetworkMonitor {

    private Context context;
    private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;

    /**
     * Uses the context passed to onReceive, which shadows the field, and caches the manager and
     * network info in fields on every broadcast.
     */
    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {   //监听手机网络变化
                if (context != null) {
                    mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (mConnectivityManager != null) {
                        netInfo = mConnectivityManager.getActiveNetworkInfo();

                        Bundle bundle = new Bundle();

                        // With no active network, or one that is not available, both flags are
                        // false; otherwise connect is true and isWifi is true only for TYPE_WIFI,
                        // so a cellular network yields connect=true, isWifi=false.
                        if (netInfo != null && netInfo.isAvailable()) {

                            bundle.putBoolean("connect", true);

                            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                                bundle.putBoolean("isWifi", true);

                            } else {

                                bundle.putBoolean("isWifi", false);

                            }

                        } else {

                            bundle.putBoolean("connect", false);

                            bundle.putBoolean("isWifi", false);
                        }

                        BroadNotifyUtils.sendReceiver(1003, bundle);
                    }
                }
            }
        }
    };

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    /**
     * 注册监听广播
     */
    public void registerMonitor() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(myNetReceiver, mFilter);
    }

    /**
     * 注销监听广播
     */
    public void unregistermonitor() {
        // Android throws IllegalArgumentException if the receiver is not currently registered, so
        // call this once for each registerMonitor.
        context.unregisterReceiver(myNetReceiver);
    }

    /**
     * 判断是否为Wifi链接状态
     */
    public boolean isWifiConnect() {
        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivity == null) {
            return false;
        } else {
            NetworkInfo info = mConnectivity.getActiveNetworkInfo();
            // Unlike the receiver, this tests isConnected rather than isAvailable, so a network
            // that is available but still connecting counts as not WiFi.
            if (info == null || !info.isConnected()) {
                return false;
            } else {
                return info.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
    }

}
