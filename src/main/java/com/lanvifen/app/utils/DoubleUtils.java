/*
 * Does decimal arithmetic on doubles through BigDecimal values built from each double's string
 * form.
 */
package com.lanvifen.app.utils;

import java.math.BigDecimal;

/**
 * 金额计算：精确相加、保留两位小数显示
 */
public class DoubleUtils {

    /** 精确相加（减法传负数） */
    public static double add(double v1, double v2) {
        // 0.1 + 0.2 gives 0.3 here, not 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** 保留两位小数，如 12.5 → "12.50" */
    public static String format(double value) {
        // Because 2.345 becomes the exact decimal 2.345, half-up rounding gives "2.35".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
