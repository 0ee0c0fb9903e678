/*
 * Thin wrapper over one private SharedPreferences file, named in the constructor, with typed read
 * and write helpers for subclasses.
 */
package com.lorvatia.library.spf;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvatia.library.utils.ContextUtils;

/**
 * SharedPreferences 存储基类, 文件名由子类给出
 */
public class BaseSPF {

    private String name;

    public BaseSPF(String name) {
        this.name = name;
    }

    /** 每次从全局Context取(系统有缓存) */
    private SharedPreferences getPreferences() {
        // Needs ContextUtils.init to have run; otherwise getContext() is null and every read or
        // write fails.
        return ContextUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected void writeString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        getPreferences().edit().putString(key, value).apply();
    }

    protected String readString(String key) {
        // A missing key reads as "", so absent and empty values look the same.
        return getPreferences().getString(key, "");
    }

    protected void writeBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    protected boolean readBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    /** double 以 long 位存储, 不丢精度 */
    protected void writeDouble(String key, double value) {
        // Raw bits go into a long, so 0.1 reads back exactly instead of being narrowed to float,
        // and a missing key reads as 0.0.
        getPreferences().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    protected double readDouble(String key) {
        return Double.longBitsToDouble(getPreferences().getLong(key, Double.doubleToRawLongBits(0)));
    }

    protected void writeFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    protected float readFloat(String key) {
        return getPreferences().getFloat(key, 0f);
    }
}
