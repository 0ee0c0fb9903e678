/*
 * Plays one MediaPlayer for URLs containing "mp3" and reports its progress to a listener once a
 * second while it plays. createAudioPlayer releases any earlier player, creates a new one and
 * starts it. start posts updateThread, which reports the duration and position and posts itself
 * again only while playing. Every control does nothing while isEnableAudioPlayer is false, and
 * stop clears that flag itself, so setEnableAudioPlayer(true) is needed before the manager will
 * play again.
 */
package com.lanvifen.app.widget.directseed.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

/** 音乐播放
 * -  播放controller   如果isEnableAudioPlayer = false,则不执行任何操作
 */
public class AudioPlayerManager {

    private boolean isEnableAudioPlayer = true;         //是否允许使用播放器
    private MediaPlayer audioPlayer;                    //音频控件
    private boolean isAudioFile = false;                //是否是音频文件
    private OnAudioPlayerListner listner;               //进度回调
    /**
     * The no-argument Handler runs on the looper of the thread that creates the manager, so
     * progress callbacks arrive on that thread.
     */
    Handler handler = new Handler();
    Runnable updateThread = new Runnable(){
        public void run(){
            if(listner != null && audioPlayer != null && isEnableAudioPlayer) {
                //获得歌曲现在播放位置并设置成播放进度条的值
                listner.progress(audioPlayer.getDuration(), audioPlayer.getCurrentPosition());
            }

            // Once the player is paused, stopped or disabled the runnable is not posted again, and
            // progress stops until start posts it once more.
            if(audioPlayer != null && isEnableAudioPlayer && audioPlayer.isPlaying()) {
                //播放中每秒更新一次进度
                handler.postDelayed(updateThread, 1000);
            }
        }
    };

    /** 创建播放器
     * @param context Context
     * @param setUrl String
     * @return boolean 是否执行成功
     */
    public boolean createAudioPlayer(Context context, String setUrl) {
        if (!TextUtils.isEmpty(setUrl)) {
            // Any occurrence of "mp3" counts, so "song.mp3?t=1" is treated as an audio file.
            int index = setUrl.lastIndexOf("mp3");
            isAudioFile = index != -1;
            if (isAudioFile && isEnableAudioPlayer) {
                Uri uri = Uri.parse(setUrl);
                // The pending callback is removed before release, so the runnable never queries a
                // released player.
                if (audioPlayer != null) {
                    handler.removeCallbacks(updateThread);
                    audioPlayer.release();
                }
                // MediaPlayer.create returns null on failure, and then start and the other
                // controls skip the player.
                audioPlayer = MediaPlayer.create(context, uri);
                start();
            }

            // While disabled this returns false even for an mp3 URL; while enabled it returns
            // whether the URL matched.
            if (isEnableAudioPlayer) {
                return isAudioFile;
            } else {
                return isEnableAudioPlayer;
            }
        }

        return false;
    }

    public boolean start() {
        if(audioPlayer != null && isEnableAudioPlayer) {
            audioPlayer.start();
            handler.postDelayed(updateThread, 1000);
        }
        return isAudioFile;
    }

    public boolean pause() {
        if(audioPlayer != null && isEnableAudioPlayer) {
            audioPlayer.pause();
        }
        return isAudioFile;
    }

    public boolean stop() {
        if(audioPlayer != null && isEnableAudioPlayer) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
            // Stopping also disables the manager, so later calls to createAudioPlayer and start do
            // nothing.
            isEnableAudioPlayer = false;
            handler.removeCallbacks(updateThread);
        }

        // The listener is dropped even if no player existed.
        if(listner != null){
            listner = null;
        }
        return isAudioFile;
    }

    public boolean seekTo(int time) {
        if(audioPlayer != null && isEnableAudioPlayer) {
            audioPlayer.seekTo(time);
        }
        return isAudioFile;
    }

    /** 是否是音频播放
     * @return boolean
     */
    public boolean isAudioPlayer(){
        return isAudioFile && isEnableAudioPlayer;
    }

    /** 设置是否允许播放
     * @param enableAudioPlayer boolean
     */
    public void setEnableAudioPlayer(boolean enableAudioPlayer) {
        isEnableAudioPlayer = enableAudioPlayer;
    }

    public void setOnAudioPlayerListener(OnAudioPlayerListner listener){
        // A listener passed in while the manager is disabled is ignored, not stored for later.
        if(isEnableAudioPlayer) {
            listner = listener;
        }
    }

    /** 音乐播放器进度
     */
    public interface OnAudioPlayerListner{
        /** 返回进度
         * @param dutation 全程
         * @param time 当前
         */
        void progress(int dutation, int time);
    }

}
