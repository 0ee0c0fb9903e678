/*
 * Keeps a static list of open activities so they can all be finished together, and exitApp then
 * ends the process.
 */
package com.lorvatia.library.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理: BaseActivity 创建时加入, 销毁时移除
 */
public class AppSkipManager {
    private static final List<Activity> activityList = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity))
            activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有已登记的界面
     */
    public static void finishAllActivity() {
        List<Activity> copy = new ArrayList<Activity>(activityList);
        // Iterating a copy and clearing first means removeActivity calls made while activities
        // close cannot disturb the loop.
        activityList.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing())
                activity.finish();
        }
    }

    /**
     * 退出应用: 关闭所有界面并结束进程
     */
    public static void exitApp() {
        finishAllActivity();
        // finish() only requests closing, and the process is killed right after without waiting
        // for it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
