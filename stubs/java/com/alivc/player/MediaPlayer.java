/*
 * Stand-in for the AliVc player SDK (native media engine, not served by any registry): the media
 * type and the callbacks a player reports to.
 */
package com.alivc.player;

public interface MediaPlayer {

    enum MediaType {
        Live, Vod
    }

    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerErrorListener {
        void onError(int code, String message);
    }

    interface MediaPlayerInfoListener {
        void onInfo(int code, int value);
    }

    interface MediaPlayerSeekCompleteListener {
        void onSeekCompleted();
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    interface MediaPlayerVideoSizeChangeListener {
        void onVideoSizeChange(int width, int height);
    }

    interface MediaPlayerBufferingUpdateListener {
        void onBufferingUpdateListener(int percent);
    }

    interface MediaPlayerStoppedListener {
        void onStopped();
    }
}
