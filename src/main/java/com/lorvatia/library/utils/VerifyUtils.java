/*
 * Checks the format of a phone number.
 */
package com.lorvatia.library.utils;

import android.text.TextUtils;

/**
 * 格式校验
 */
public class VerifyUtils {

    /**
     * 大陆手机号: 11 位数字, 1 开头, 第二位 3-9
     */
    public static boolean isMobileNO(String phone) {
        // matches() needs the whole string to fit, so spaces or a "+86" prefix fail.
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
