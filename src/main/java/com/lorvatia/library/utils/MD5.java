/*
 * Hashes a string's UTF-8 bytes with MD5 into lowercase hex.
 */
package com.lorvatia.library.utils;

import java.security.MessageDigest;

/**
 * MD5 加密, 返回32位小写十六进制
 */
public class MD5 {

    public static String Str2MD5(String str) {
        if (str == null)
            return "";
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff makes the byte unsigned and %02x pads it, so -1 becomes "ff" and 5
                // becomes "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure yields "", the same as null input.
            return "";
        }
    }
}
