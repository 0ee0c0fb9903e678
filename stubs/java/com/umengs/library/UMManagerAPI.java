/*
 * Stand-in for the maker's Umeng wrapper (com.umengs.library; the share service behind it is not
 * available here): hands out the share helper.
 */
package com.umengs.library;

import android.app.Activity;
import android.content.Context;

public class UMManagerAPI {
    private static UMManagerAPI sInstance;
    private boolean mShareTokenInited;

    public static UMManagerAPI getInstances() {
        if (sInstance == null) {
            sInstance = new UMManagerAPI();
        }
        return sInstance;
    }

    /** Would set the share platforms' keys; nothing to set here. */
    public void initShareToken(Context context) {
        mShareTokenInited = true;
    }

    public UMShareUtils getShareUtils(Activity activity) {
        return UMShareUtils.INSTANCE;
    }
}
