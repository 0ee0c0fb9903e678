/*
 * Parses strings to numbers and returns a default (0, unless the int overload is given one) when
 * the text is null, empty or unparseable, so NumberFormatException never reaches callers.
 */
package com.lorvatia.library.utils;

import android.text.TextUtils;

/**
 * 数字转化辅助类<br/>
 * 当转化失败时,默认值为0
 */
public class NumUtils {

    public static int getValueInt(String pText) {
        return getValueInt(pText, 0);
    }

    /**
     * Integer.parseInt accepts no surrounding spaces or decimals, so " 5" or "5.0" yield
     * defaultNum, as does "3000000000" because it overflows int.
     */
    public static int getValueInt(String pText, int defaultNum) {
        int num = defaultNum;
        if (!TextUtils.isEmpty(pText)) {
            try {
                num = Integer.parseInt(pText);
            } catch (NumberFormatException e) {
            }
        }

        return num;
    }

    /**
     * Text that overflows int parses here, so "3000000000" gives 3000000000L.
     */
    public static long getValueLong(String pText) {
        long num =  0;
        if (!TextUtils.isEmpty(pText)) {
            try {
                num = Long.parseLong(pText);
            } catch (NumberFormatException e) {
            }
        }

        return num;
    }

    public static float getValueFloat(String pText) {
        float num = 0;
        if (!TextUtils.isEmpty(pText)) {
            try {
                num = Float.parseFloat(pText);
            } catch (NumberFormatException e) {
            }
        }

        return num;
    }

    public static double getValueDouble(String pText) {
        double num = 0;
        if (!TextUtils.isEmpty(pText)) {
            try {
                num = Double.parseDouble(pText);
            } catch (NumberFormatException e) {
            }
        }

        return num;
    }
}
