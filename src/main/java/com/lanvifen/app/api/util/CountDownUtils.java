/*
 * Counts down from maxNumber by step on a java.util.Timer, ticking every interval seconds. Each
 * tick reports the clamped value and whether the end was reached. number and timer are shared
 * between the caller's thread and the timer thread, so all changes happen under the object's lock.
 */
package com.lanvifen.app.api.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时: 从 maxNumber 开始, 每 interval 秒减 step, 到 0 时结束.
 * 回调在计时线程中, 调用方自己切到主线程.
 */
public class CountDownUtils {

    private int maxNumber;
    private int step;
    private int interval;
    private int number;
    private Timer timer;
    private OnCountDownUpdateListener listener;

    public CountDownUtils(int maxNumber, int step, int interval) {
        this.maxNumber = maxNumber;
        this.step = step;
        this.interval = interval;
    }

    public void setOnCountDownUpdateListener(OnCountDownUpdateListener listener) {
        this.listener = listener;
    }

    /** 重新从 maxNumber 开始 */
    public synchronized void startCountDown() {
        // Cancels any running timer first, so calling start twice never leaves two timers ticking
        // on the same counter.
        stopCountDown();
        number = maxNumber;
        timer = new Timer();
        // The first tick comes one interval after start, not at once. With maxNumber 60, step 1
        // and interval 1, the first callback reports 59 after 1s, and the 60th reports 0 with
        // isEnd true.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean isEnd;
                int current;
                synchronized (CountDownUtils.this) {
                    // Example: with maxNumber 10 and step 3, the ticks see 7, 4, 1, then -2. The
                    // last one is reported as 0 and ends the count.
                    number -= step;
                    isEnd = number <= 0;
                    current = Math.max(number, 0);
                    // Calling the synchronized stopCountDown here is allowed because Java locks
                    // are re-entrant. Cancelling from inside run stops later ticks.
                    if (isEnd) stopCountDown();
                }
                // The listener runs outside the lock, on the timer thread.
                if (listener != null)
                    listener.countDownUpdate(isEnd, current);
            }
        }, interval * 1000L, interval * 1000L);
    }

    public synchronized void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface OnCountDownUpdateListener {
        void countDownUpdate(boolean isEnd, int number);
    }
}
