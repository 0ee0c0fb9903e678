package com.lanvifen.app;

import android.app.Application;
import android.content.Context;

import com.lorvatia.library.utils.ContextUtils;

/**
 * 应用入口: 保存全局Context, 供库(Toast, SharedPreferences, SQLite)使用
 */
public class DNEApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ContextUtils.init(context);
    }

    public static Context getContext() {
        return context;
    }
}
