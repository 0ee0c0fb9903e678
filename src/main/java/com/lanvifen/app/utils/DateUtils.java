/*
 * Converts between Date objects and display strings: the public string formatters send server text
 * through parse, which accepts a millisecond count or one of three text patterns, and then
 * reformat the result with date2String. Text that cannot be parsed is returned unchanged.
 */
package com.lanvifen.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: 服务器时间为 "yyyy-MM-dd HH:mm:ss" 文本或毫秒数
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /** 如 2024-03-05 */
    public static String date2String(Date date) {
        return date2String(date, "yyyy-MM-dd");
    }

    public static String date2String(Date date, String pattern) {
        if (date == null) return "";
        // A new SimpleDateFormat is made per call because SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 服务器时间显示为 "yyyy-MM-dd HH:mm", 无法识别时原样返回 */
    public static String dateFormat(String time) {
        Date date = parse(time);
        // A null time gives an empty string rather than null.
        return date == null ? (time == null ? "" : time) : date2String(date, "yyyy-MM-dd HH:mm");
    }

    /** 毫秒数显示为 "yyyy-MM-dd HH:mm" */
    public static String dateFormat(long millis) {
        return date2String(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    /** 服务器时间显示为 "yyyy年MM月dd日", 无法识别时原样返回 */
    public static String transgerDateFormat(String time) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : date2String(date, "yyyy年MM月dd日");
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1-12 */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January becomes 0 + 1 = 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) return null;
        // Only strings of nine or more digits are read as epoch milliseconds, and this check runs
        // before any pattern is tried.
        if (time.matches("\\d{9,}")) return new Date(Long.parseLong(time));
        // The longest pattern is tried first: parse reads a prefix and ignores trailing text, so
        // trying yyyy-MM-dd first would accept a full timestamp and drop its time.
        for (String pattern : new String[]{FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }
}
