/*
 * Wraps the process-wide TIMManager of the Tencent IM SDK. init configures the SDK and registers
 * the shared IMChatNewMsg as its message listener. loginIMChat installs this object as the
 * connection and user-status listener and then logs in, and logoutIMChat logs out. getInstances
 * lazily creates one shared manager, which in turn lazily holds one IMChatNewMsg dispatcher and
 * one IMGroupChat helper for callers to share. Being forced offline becomes an app-wide logout
 * broadcast; the other status events are only logged.
 */
package com.lanvifen.app.api.imsdk;

import android.content.Context;

import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

public class IMChatManager implements TIMConnListener, TIMUserStatusListener {

    /**
     * Shared instance, null until the first getInstances call creates it.
     */
    private static IMChatManager imChatManager = null;
    private Logger logger = new Logger(getClass().getSimpleName());
    //IM SDK AppID
    private final int SDK_APP_ID = 0;

    /**
     * The same object that init registers with the SDK, so listeners added through getImChatNewMsg
     * receive the incoming messages.
     */
    private IMChatNewMsg imChatNewMsg = null;
    private IMGroupChat imGroupChat = null;

    public IMChatManager() {

    }

    public static IMChatManager getInstances() {
        if (imChatManager == null) {
            imChatManager = new IMChatManager();
        }

        return imChatManager;
    }

    /**
     * IM初始化
     */
    public void init(Context context) {
        //初始化SDK基本配置
        TIMSdkConfig config = new TIMSdkConfig(SDK_APP_ID);
        // SDK log printing follows the app's own Logger write switch, so both are on or off
        // together.
        config.setLogLevel(TIMLogLevel.INFO)//设置日志等级
                .enableCrashReport(false)//关闭自动上报崩溃信息功能
                .enableLogPrint(Logger.getWriteLog());//日志输出开关

        TIMManager.getInstance().init(context, config);
        // Going through the getter creates the dispatcher if needed, so the SDK and later callers
        // of getImChatNewMsg share one object.
        TIMManager.getInstance().addMessageListener(getImChatNewMsg());
    }

    /**
     * IM登录
     *
     * @param UserId  用户id
     * @param UserSig 验证码
     */
    public void loginIMChat(String UserId, String UserSig) {
        logger.i("UserId : " + UserId);
        //初始化用户配置
        TIMUserConfig userConfig = new TIMUserConfig();
        // Without these two registrations, onConnected, onDisconnected, onWifiNeedAuth,
        // onForceOffline and onUserSigExpired below would never be called.
        userConfig.setConnectionListener(this);
        userConfig.setUserStatusListener(this);
        TIMManager.getInstance().setUserConfig(userConfig);

        // The outcome is only logged, and the caller is not told whether login succeeded or
        // failed.
        TIMManager.getInstance().login(UserId, UserSig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                logger.i("IM登录失败 ： " + i + " ** " + s);
            }

            @Override
            public void onSuccess() {
                logger.i("登录成功！！");
            }
        });
    }

    public IMChatNewMsg getImChatNewMsg() {
        if (imChatNewMsg == null) {
            imChatNewMsg = new IMChatNewMsg();
        }

        return imChatNewMsg;
    }

    public IMGroupChat getImGroupChat() {
        if (imGroupChat == null) {
            imGroupChat = new IMGroupChat();
        }

        return imGroupChat;
    }

    /**
     * IM退出
     */
    public void logoutIMChat() {
        // Both outcomes are ignored, so the caller gets no signal when logout completes or fails.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void onConnected() {
        logger.i("连接建立！！");
    }

    @Override
    public void onDisconnected(int i, String s) {
        logger.i("连接断开：" + i + " ** " + s);
    }

    @Override
    public void onWifiNeedAuth(String s) {
        logger.i("Wifi Need Auth ：" + s);
    }

    @Override
    public void onForceOffline() {
        logger.i("被踢下线，帐号别处登录！！");

        // The logout broadcast, with no payload, lets receivers react to being kicked offline.
        BroadNotifyUtils.sendReceiver(NotifyContaces.NOTIFY_ACCOUNT_LOGOUT, null);
    }

    @Override
    public void onUserSigExpired() {
        // Only logged: no broadcast is sent and no new login is started from here.
        logger.i("验证过期，需要重新登录！");
    }
}
