/*
 * Stand-in for the AliVc player SDK (native media engine, not served by any registry): a state
 * machine with no decoding. prepareAndPlay reports onPrepared and plays; pause/play/stop/seekTo
 * change the state and report as the SDK would. Nothing is shown and the duration is 0. Callbacks
 * come on the main thread after the call, never after destroy().
 */
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayerPreparedListener mPreparedListener;
    private MediaPlayerErrorListener mErrorListener;
    /**
     * The error, info, completion, video-size and buffering listeners are only stored and never
     * called here, so playback never fails, completes or buffers; the SDK calls them while media
     * plays.
     */
    private MediaPlayerInfoListener mInfoListener;
    private MediaPlayerSeekCompleteListener mSeekCompleteListener;
    private MediaPlayerCompletedListener mCompletedListener;
    private MediaPlayerVideoSizeChangeListener mVideoSizeChangeListener;
    private MediaPlayerBufferingUpdateListener mBufferingUpdateListener;
    private MediaPlayerStoppedListener mStoppedListener;
    private MediaType mMediaType = MediaType.Vod;
    private String mUrl;
    private boolean mPlaying;
    private boolean mDestroyed;
    private int mPosition;
    private int mVolume = 50;

    public static void init(Context context) {
    }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void prepareAndPlay(String url) {
        mUrl = url;
        mPlaying = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared();
                }
            }
        });
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void stop() {
        mPlaying = false;
        mPosition = 0;
        post(new Runnable() {
            @Override
            public void run() {
                if (mStoppedListener != null) {
                    mStoppedListener.onStopped();
                }
            }
        });
    }

    public void destroy() {
        mPlaying = false;
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public int getDuration() {
        return 0;
    }

    /**
     * Moves only through seekTo and stop, and never advances while playing, unlike the SDK, where
     * the position follows playback.
     */
    public int getCurrentPosition() {
        return mPosition;
    }

    public void seekTo(int position) {
        mPosition = position;
        post(new Runnable() {
            @Override
            public void run() {
                if (mSeekCompleteListener != null) {
                    mSeekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    /**
     * The volume is only stored; with nothing playing it changes no output.
     */
    public void setVolume(int volume) {
        mVolume = volume;
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void releaseVideoSurface() {
    }

    public void setMediaType(MediaType type) {
        mMediaType = type;
    }

    public void setDefaultDecoder(int decoder) {
    }

    public void setMaxBufferDuration(int duration) {
    }

    public void setTimeout(int timeout) {
    }

    /** No engine properties here: always the default. */
    public double getPropertyDouble(int key, double defaultValue) {
        return defaultValue;
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        mErrorListener = listener;
    }

    public void setInfoListener(MediaPlayerInfoListener listener) {
        mInfoListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        mCompletedListener = listener;
    }

    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener listener) {
        mVideoSizeChangeListener = listener;
    }

    public void setBufferingUpdateListener(MediaPlayerBufferingUpdateListener listener) {
        mBufferingUpdateListener = listener;
    }

    public void setStoppedListener(MediaPlayerStoppedListener listener) {
        mStoppedListener = listener;
    }

    private void post(Runnable r) {
        if (!mDestroyed) {
            mHandler.post(r);
        }
    }
}
