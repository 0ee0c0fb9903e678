/*
 * Tag-bound wrapper over android.util.Log in which every method is gated by one static switch
 * shared by all instances.
 */
package com.lorvatia.library.utils;

import android.util.Log;

/**
 * 日志输出, writeLog 为 false 时不输出
 */
public class Logger {

    private static boolean writeLog = true;
    private String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static boolean getWriteLog() {
        return writeLog;
    }

    public void i(String msg) {
        // String.valueOf turns a null message into the text null instead of passing null to Log.
        if (writeLog) Log.i(tag, String.valueOf(msg));
    }

    public void w(String msg) {
        if (writeLog) Log.w(tag, String.valueOf(msg));
    }

    public void w(Throwable e) {
        if (writeLog) Log.w(tag, String.valueOf(e), e);
    }

    public void e(String msg) {
        if (writeLog) Log.e(tag, String.valueOf(msg));
    }

    public void test_i(String key, String msg) {
        // key and msg are joined with no separator, so "id" and "5" log as "id5".
        if (writeLog) Log.i(tag, key + msg);
    }

    public void test_e(String key, String msg) {
        if (writeLog) Log.e(tag, key + msg);
    }
}
