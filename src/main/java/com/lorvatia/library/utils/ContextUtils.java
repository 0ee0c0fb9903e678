/*
 * Holds one application-wide context for library helpers.
 */
package com.lorvatia.library.utils;

import android.content.Context;

/**
 * 库使用的全局Context, 由应用的Application.onCreate()设置
 */
public class ContextUtils {

    private static Context context;

    public static void init(Context pContext) {
        // Stores the application context so that no Activity is retained.
        context = pContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
