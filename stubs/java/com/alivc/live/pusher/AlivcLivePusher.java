/*
 * Stand-in for the AliVc live push SDK (camera, native encoder and RTMP server; not served by any
 * registry): a state machine with no camera and no stream. Each call changes the preview/push
 * state and reports the matching callback on the main thread afterwards, never after destroy().
 */
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AlivcLivePushConfig mConfig;
    private AlivcLivePushErrorListener mErrorListener;
    private AlivcLivePushInfoListener mInfoListener;
    private AlivcLivePushNetworkListener mNetworkListener;
    private String mUrl;
    private boolean mPreviewing;
    private boolean mPushing;
    private boolean mDestroyed;

    public void init(Context context, AlivcLivePushConfig config) {
        mConfig = config;
        mDestroyed = false;
    }

    /**
     * The error listener is only stored and never called in this stub, so no errors arrive; the
     * SDK reports system and SDK errors through it.
     */
    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        mErrorListener = listener;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        mInfoListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        mNetworkListener = listener;
    }

    public void startPreviewAysnc(SurfaceView surfaceView) {
        mPreviewing = true;
        info(INFO_PREVIEW_STARTED);
    }

    public void stopPreview() {
        mPreviewing = false;
        info(INFO_PREVIEW_STOPPED);
    }

    public void startPushAysnc(String url) {
        mUrl = url;
        mPushing = true;
        info(INFO_PUSH_STARTED);
    }

    public void pause() {
        mPushing = false;
        info(INFO_PUSH_PAUSED);
    }

    public void resumeAsync() {
        mPushing = true;
        info(INFO_PUSH_RESUMED);
    }

    public void restartPushAync() {
        mPushing = true;
        info(INFO_PUSH_RESTARTED);
    }

    /**
     * Reconnecting always reports a start followed at once by a success, and never
     * onReconnectFail, which the SDK reports when a reconnect fails.
     */
    public void reconnectPushAsync() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkListener != null) {
                    mNetworkListener.onReconnectStart(AlivcLivePusher.this);
                    mNetworkListener.onReconnectSucceed(AlivcLivePusher.this);
                }
            }
        });
    }

    public void stopPush() {
        mPushing = false;
        info(INFO_PUSH_STOPPED);
    }

    public boolean isPushing() {
        return mPushing;
    }

    /**
     * Does nothing here because there is no camera; the SDK switches between the front and back
     * cameras.
     */
    public void switchCamera() {
    }

    public void destroy() {
        mPushing = false;
        mPreviewing = false;
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    private static final int INFO_PREVIEW_STARTED = 0, INFO_PREVIEW_STOPPED = 1, INFO_PUSH_STARTED = 2,
            INFO_PUSH_PAUSED = 3, INFO_PUSH_RESUMED = 4, INFO_PUSH_RESTARTED = 5, INFO_PUSH_STOPPED = 6;

    private void info(final int what) {
        post(new Runnable() {
            @Override
            public void run() {
                AlivcLivePushInfoListener l = mInfoListener;
                if (l == null) {
                    return;
                }
                AlivcLivePusher p = AlivcLivePusher.this;
                switch (what) {
                    case INFO_PREVIEW_STARTED: l.onPreviewStarted(p); l.onFirstFramePreviewed(p); break;
                    case INFO_PREVIEW_STOPPED: l.onPreviewStoped(p); break;
                    case INFO_PUSH_STARTED: l.onPushStarted(p); break;
                    case INFO_PUSH_PAUSED: l.onPushPauesed(p); break;
                    case INFO_PUSH_RESUMED: l.onPushResumed(p); break;
                    case INFO_PUSH_RESTARTED: l.onPushRestarted(p); break;
                    default: l.onPushStoped(p); break;
                }
            }
        });
    }

    private void post(Runnable r) {
        if (!mDestroyed) {
            mHandler.post(r);
        }
    }
}
