/*
 * Keeps the application Context in a static field when the process starts and passes it to
 * ContextUtils.init.
 */
package com.lanvifen.app;

import android.app.Application;
import android.content.Context;

import com.lanvifen.app.api.util.LoadStore;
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
        // 刚安装时还没有 firstStart: 记为第一次进程序, StartActivity 打开引导页后置为 false
        if (!getSharedPreferences("AppBasicData", MODE_PRIVATE).contains("firstStart"))
            LoadStore.getInstances().setFirstStart(true);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
