/*
 * Masks a string by keeping its first and last char and replacing every char between them with an
 * asterisk.
 */
package com.lanvifen.app.utils;

import android.text.TextUtils;

/**
 * 文字处理
 */
public class PingYinUtil {

    /**
     * 隐藏中间的文字：保留首尾各一个字，中间换成 *，如 "张三丰" → "张*丰"，"张三" → "张*"
     */
    public static String hideMiddleText(String text) {
        // Null, empty and one-char strings come back unchanged.
        if (TextUtils.isEmpty(text) || text.length() < 2) {
            return text;
        }
        if (text.length() == 2) {
            return text.charAt(0) + "*";
        }
        StringBuilder sb = new StringBuilder().append(text.charAt(0));
        // For example, "abcd" keeps a and d and writes two stars between them, giving "a**d".
        for (int i = 1; i < text.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(text.charAt(text.length() - 1)).toString();
    }
}
