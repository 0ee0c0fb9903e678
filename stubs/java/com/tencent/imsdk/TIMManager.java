/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API): plain in-memory version with no network, only the members the app calls. */
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Login state and message listeners; callbacks run at once on the calling thread. */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private boolean initialized;
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        initialized = true;
        return true;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (!initialized) {
            callBack.onError(6013, "sdk not initialized");
            return;
        }
        if (identifier == null || identifier.isEmpty()) {
            callBack.onError(6017, "invalid identifier");
            return;
        }
        loginUser = identifier;
        if (userConfig.connListener != null) userConfig.connListener.onConnected();
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        callBack.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }
}
