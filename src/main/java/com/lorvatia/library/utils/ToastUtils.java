/*
 * Shows a short toast with the global context, posting to the main looper when called from another
 * thread.
 */
package com.lorvatia.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示框, 任何线程都可调用, 在主线程显示
 */
public class ToastUtils {


    public static void showToast(final String text) {
        // Null or empty text, or an uninitialized context, shows nothing.
        if (TextUtils.isEmpty(text) || ContextUtils.getContext() == null)
            return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextUtils.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The context is read again when the post runs.
                    Toast.makeText(ContextUtils.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
