/*
 * Builds styled text with spans: a pair of strings with the second one colored, a fully underlined
 * string, and a "使用…元" sentence with both money amounts colored.
 */
package com.lanvifen.app.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/**
 * 工具类
 */
public class SpannableTxtUtils {

    public static SpannableStringBuilder getTwoColor(String one , String two , int color) {

        /**  需要一个 SpannableStringBuilder 类型  */
        SpannableStringBuilder ssb = new SpannableStringBuilder( one + two);

             /*
                    设置字体颜色
              */
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(color);
        // The span starts after one, so only two is colored. With "ab" and "cde" it covers offsets
        // 2 to 5.
        ssb.setSpan(fgcspan, one.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return  ssb ;
    }

    public static SpannableStringBuilder getUnderline(String one) {

        /**  需要一个 SpannableStringBuilder 类型  */
        SpannableStringBuilder ssb = new SpannableStringBuilder(one);
             /*
                    设置下划线
              */
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Covers the whole text; an empty string gives an empty span.
        ssb.setSpan(underlineSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return  ssb ;
    }

    public static SpannableStringBuilder getMultipleColor(String money ,int color, String end) {

        /**  需要一个 SpannableStringBuilder 类型  */
        SpannableStringBuilder ssb = new SpannableStringBuilder("使用"+money+end+ money +"元");
        // Offset 2 skips the two-character prefix "使用", so the span covers exactly the first
        // money.
        ssb.setSpan(new ForegroundColorSpan(color), 2, 2+money.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end offset 2+2·money.length()+end.length() matches the second money for any end.
        // With money "10" and a four-character end, the spans cover 2–4 and 8–10.
        ssb.setSpan(new ForegroundColorSpan(color), 2+money.length()+end.length() , 2+money.length()+end.length()+money.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  ssb ;
    }
}
