/*
 * Reads the device's ANDROID_ID through the global context and the app's version name from the
 * package manager, returning null or "" instead of failing.
 */
package com.lorvatia.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 应用/设备信息
 */
public class AppUtils {

    /**
     * 设备号 (ANDROID_ID), 取不到时为 null
     */
    public static String getMchId() {
        Context context = ContextUtils.getContext();
        if (context == null)
            return null;
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 版本名 (versionName), 取不到时为 ""
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null in the package info, so it is mapped to "" like a lookup
            // failure.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
