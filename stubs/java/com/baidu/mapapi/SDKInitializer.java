/*
 * Stand-in for the Baidu map SDK (native map engine and map service; not served by any registry):
 * nothing to start here.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
