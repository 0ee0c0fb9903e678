/*
 * Checks whether text is an 11-digit number starting with 1.
 */
package com.lanvifen.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证手机工具类
 */
public class ValidateUtils {
    /**
     * 验证电话是否可用
     */
    public static boolean checkPhoneNum(String phoneNum) {
        // A 1, any digit, then nine more digits make 11 in all. Null returns false before
        // matching.
        String namePattern = "^1[0-9]\\d{9}$";
        if (phoneNum == null) {
            return false;
        }
        Pattern pn = Pattern.compile(namePattern);
        Matcher mn = pn.matcher(phoneNum);
        return mn.matches();
    }
}
