/*
 * Converts dp and sp values to whole pixels using the display's density.
 */
package com.lorvatia.library.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class UIUtils {

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: -3dp at density 1.5 is -4.5, and minus 0.5 gives -5.
        return (int) (dp * density + (dp < 0 ? -0.5f : 0.5f));
    }

    public static int sp2px(Context context, int sp) {
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaled + (sp < 0 ? -0.5f : 0.5f));
    }
}
