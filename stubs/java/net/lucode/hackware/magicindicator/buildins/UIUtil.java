/*
 * Working replacement of MagicIndicator's UIUtil (library not served by any registry).
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    /** dp to px, rounded: 20 dp at density 2 gives 40. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
