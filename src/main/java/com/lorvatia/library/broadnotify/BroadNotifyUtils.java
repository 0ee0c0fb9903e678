/*
 * Delivers in-app messages, an int type plus an optional Bundle, to every registered receiver on
 * the main thread. Registration and removal share one lock on the static list. sendReceiver either
 * delivers at once or posts to the main looper, and deliver works on a snapshot so receivers can
 * register or unregister inside their callbacks.
 */
package com.lorvatia.library.broadnotify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内消息通知: sendReceiver(type, data) 交给所有已注册的接收者, 在主线程回调
 */
public class BroadNotifyUtils {

    private static final List<MessageReceiver> receivers = new ArrayList<MessageReceiver>();

    public static void addReceiver(MessageReceiver receiver) {
        synchronized (receivers) {
            // Null and already-registered receivers are ignored, so each receiver gets a message
            // once.
            if (receiver != null && !receivers.contains(receiver))
                receivers.add(receiver);
        }
    }

    public static void removeReceiver(MessageReceiver receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /** data 可为 null */
    public static void sendReceiver(final int messageType, final Bundle data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(messageType, data);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(messageType, data);
                }
            });
        }
    }

    private static void deliver(int messageType, Bundle data) {
        List<MessageReceiver> copy;
        synchronized (receivers) {
            // Receivers added during this dispatch are not in the snapshot and miss the current
            // message, and the lock is not held while onMessage runs.
            copy = new ArrayList<MessageReceiver>(receivers);
        }
        for (MessageReceiver receiver : copy) {
            // 分发过程中被移除的接收者不再收到
            synchronized (receivers) {
                if (!receivers.contains(receiver)) continue;
            }
            receiver.onMessage(messageType, data);
        }
    }

    public interface MessageReceiver {
        void onMessage(int messageType, Bundle data);
    }
}
