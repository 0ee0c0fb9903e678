/*
 * Stand-in for JPush (cn.jpush.android.api; push service, not served by any registry). No push
 * server is reached; it keeps the alias and answers setAlias with success on the main thread.
 * JPush hands a custom message to the app as a broadcast of ACTION_MESSAGE_RECEIVED with the text
 * in EXTRA_MESSAGE; no message arrives from this stand-in.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static boolean sInited;
    private static boolean sDebugMode;
    private static String sAlias;

    public static void init(Context context) {
        sInited = true;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** Push is never stopped here, so there is nothing to resume. */
    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    /** The alias last set (stand-in state). */
    public static String getAlias() {
        return sAlias;
    }
}
