/*
 * Stand-in for the analytics part of the maker's Umeng wrapper (com.umengs.library; the analytics
 * service is not available here): keeps the signed-in account, sends nothing.
 */
package com.umengs.library.analytics;

import android.content.Context;

public class UmStateUtils {
    private static UmStateUtils sInstance;
    private String mAccount;

    public static UmStateUtils getInstances() {
        if (sInstance == null) {
            sInstance = new UmStateUtils();
        }
        return sInstance;
    }

    public void accountIn(String account) {
        mAccount = account;
    }

    public void accountOff() {
        mAccount = null;
    }

    /** Would flush the analytics data before the process ends; nothing is kept to flush. */
    public void onKillProcess(Context context) {
    }

    public String getAccount() {
        return mAccount;
    }
}
