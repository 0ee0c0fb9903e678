/*
 * Drives playback for a pair of player views, one portrait and one landscape, by trying an audio
 * player first and falling back to the video playback in the base class. Surface creation, start,
 * pause, stop and seek calls go to AudioPlayerManager, and the video path runs only when the audio
 * call returns false (for start, pause, stop and seek) or reports no audio player (for surface
 * creation). Most view updates are gated by allowPlay and go to the view matching the current
 * orientation. Network-change broadcasts can raise a dialog for mobile data or a lost connection.
 * The views must be set before any call that touches them, and onDestory releases the monitor, the
 * receiver and the audio player.
 */
package com.lanvifen.app.widget.directseed.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.lanvifen.app.widget.directseed.player.data.PlayerUpdateInfo;
import com.lanvifen.app.widget.directseed.player.network.NetworkMonitor;
import com.lanvifen.app.widget.directseed.player.views.CrossScreenPlayerView;
import com.lanvifen.app.widget.directseed.player.views.OnControlPlayerListener;
import com.lanvifen.app.widget.directseed.player.views.VerticalScreenPlayerView;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.widget.dialog.RemindDialog;

/**
 * 播放总管理类
 */

public class MediaPlayerManager extends BasePlayerAdmin implements
        OnControlPlayerListener, BroadNotifyUtils.MessageReceiver, AudioPlayerManager.OnAudioPlayerListner{
    /**
     * Gates nearly every view update below; it becomes true when the audio player is created, or
     * through setAllowPlay.
     */
    private boolean allowPlay = false;// 是否是非wifi与用户确认后允许播放
    private CrossScreenPlayerView croPlayerView;// 横屏播放view
    private VerticalScreenPlayerView verPlayeView;// 竖屏播放view
    private String playUrl;// 播放地址
    private RemindDialog dialog;// 提示用户是否使用移动网络播放的dialog
    private NetworkMonitor networkMonitor;// 网络状态监听类
    /**
     * When true, createVideoSurface starts video only on Wi-Fi, and showDialog(true) shows the
     * mobile-network prompt; when false, that prompt is never shown.
     */
    private boolean isCheckWifi = false;// 是否需要验证检wifi,默认不判断
    /**
     * One instance is reused: each total-time update mutates it and hands the same object to the
     * listener.
     */
    private PlayerUpdateInfo callBackInfo;// 对外提供的数据源
    private OnPlayerUpdateInfoListener listener;
    private AudioPlayerManager audioPlayerManager;

    /**
     * Leaves both views null, so setVerOrCroPlayerView must run before any method that
     * dereferences them. Registers the network monitor and broadcast receiver, which only
     * onDestory removes.
     */
    public MediaPlayerManager(Activity context) {
        super(context);
        callBackInfo = new PlayerUpdateInfo();
        dialog = new RemindDialog(context);
        networkMonitor = new NetworkMonitor(context);
        networkMonitor.registerMonitor();
        BroadNotifyUtils.addReceiver(this);
        audioPlayerManager = new AudioPlayerManager();
        audioPlayerManager.setEnableAudioPlayer(true);
        audioPlayerManager.setOnAudioPlayerListener(this);
    }

    /**
     * Same setup as the single-argument constructor, but binds the views at once.
     */
    public MediaPlayerManager(Activity context, VerticalScreenPlayerView verPlayeView,
                              CrossScreenPlayerView croPlayerView) {
        super(context);
        dialog = new RemindDialog(context);
        networkMonitor = new NetworkMonitor(context);
        networkMonitor.registerMonitor();
        BroadNotifyUtils.addReceiver(this);
        callBackInfo = new PlayerUpdateInfo();
        setVerOrCroPlayerView(verPlayeView, croPlayerView);
        audioPlayerManager = new AudioPlayerManager();
        audioPlayerManager.setEnableAudioPlayer(true);
        audioPlayerManager.setOnAudioPlayerListener(this);
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // 1003: 网络状态变化的消息
        if (bundle != null && receiverType == 1003) {
            boolean isConnect = bundle.getBoolean("connect", false);
            if (isConnect) {
                boolean isWiFi = bundle.getBoolean("isWifi", false);
                if (!isWiFi) {
                    showDialog(true);
                }
            } else {
                showDialog(false);
            }
        }
    }

    public void setVerOrCroPlayerView(VerticalScreenPlayerView verPlayeView,
                                      CrossScreenPlayerView croPlayerView) {
        this.verPlayeView = verPlayeView;
        this.croPlayerView = croPlayerView;
        // Both views send their control events back to this manager.
        this.verPlayeView.setOnControlPlayerListener(this);
        this.croPlayerView.setOnControlPlayerListener(this);
    }

    @Override
    public void createVideoSurface() {
        // If the audio player accepts the URL, playback is treated as audio: it is marked allowed,
        // the portrait controls show the playing state, and no video surface is created.
        if(audioPlayerManager.createAudioPlayer(getContext(), getPlayUrl())){
            allowPlay = true;
            updateControlType(isLandscape, true);
            verPlayeView.setPageVisibility(View.VISIBLE);
            return;
        }
        // Without audio, there are three cases: if not allowed, the portrait page is hidden; if
        // Wi-Fi is not checked or Wi-Fi is connected, the base class creates the video surface;
        // otherwise the user is asked first.
        if (!allowPlay) {
            verPlayeView.setPageVisibility(View.GONE);
        } else if (!isCheckWifi) {
            verPlayeView.setPageVisibility(View.VISIBLE);
            // 如果不判断手机网络状态
            super.createVideoSurface();
        } else if(networkMonitor.isWifiConnect()) {
            verPlayeView.setPageVisibility(View.VISIBLE);
            super.createVideoSurface();
        }else{
            showDialog(true);
        }
    }

    @Override
    public void bindSurfaceView(boolean isLandscape, SurfaceView surfaceView) {
        if (!allowPlay) {
            return;
        }
        // The surface is detached from one view before being bound to the other; the landscape
        // view is shown only while it holds the surface.
        if (isLandscape) {
            verPlayeView.unbindSurfaceView();
            croPlayerView.setVisibility(View.VISIBLE);
            croPlayerView.bindSurfaceView(surfaceView);
        } else {
            croPlayerView.unbindSurfaceView();
            croPlayerView.setVisibility(View.GONE);
            verPlayeView.bindSurfaceView(surfaceView);
        }
    }

    @Override
    public void updateSeekProgress(boolean isLandscape, int progress) {
        // The time label is updated only when the audio player did not take the seek.
        if (!audioPlayerManager.seekTo(progress) && allowPlay) {
            if (isLandscape) {
                croPlayerView.updateCurrentTime(progress);
            } else {
                verPlayeView.updateCurrentTime(progress);
            }
        }
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public void updateControlType(boolean isLandscape, boolean isPlaying) {
        if (allowPlay) {
            if (isLandscape) {
                croPlayerView.setControlType(isPlaying);
            } else {
                verPlayeView.setControlType(isPlaying);
            }
        }
    }

    @Override
    public void showLoading(boolean isLandscape, boolean isShow) {
        if (allowPlay) {
            if (isShow) {
                if (isLandscape) {
                    croPlayerView.setLoading();
                } else {
                    verPlayeView.setLoading();
                }
            } else {
                croPlayerView.setErrorVisibility(View.GONE);
                verPlayeView.setErrorVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isMenuVisibility() {
        return isLandscape ? croPlayerView.getMenuVisibility() : verPlayeView
                .getMenuVisibility();
    }

    @Override
    public void updateMenuVisiblity(boolean isLandscape, boolean isShow) {
        if (allowPlay) {
            if (isLandscape) {
                croPlayerView.setMenuVisibility(isShow);
            } else {
                verPlayeView.setMenuVisibility(isShow);
            }
        }
    }

    @Override
    public void startMenuCountDown(boolean isLandscape, boolean isStart) {
        if (allowPlay) {
            if (isLandscape) {
                croPlayerView.setMenuCountDown(isStart);
            } else {
                verPlayeView.setMenuCountDown(isStart);
            }
        }
    }

    @Override
    public void showError(boolean isLandscape, String error, boolean isShow) {
        if (isShow && allowPlay) {
            if (isLandscape) {
                croPlayerView.setErrorData(error);
            } else {
                verPlayeView.setErrorData(error);
            }
        }
    }

    @Override
    public void updateTotalTime(boolean isLandscape, int totalTime) {
        if (allowPlay) {
            // Rounds milliseconds to the nearest second, e.g. 125600 becomes 126 and then "02:06".
            // Minutes are not capped, so 3725000 gives "62:05".
            int totalSeconds = (int) (totalTime / (float) 1000 + 0.5f);
            int min = totalSeconds / 60;
            int sec = totalSeconds % 60;
            StringBuffer sb = new StringBuffer();
            sb.append(min < 10 ? "0" + min : min);
            sb.append(":");
            sb.append(sec < 10 ? "0" + sec : sec);
            croPlayerView.setTotalTime(totalTime, sb.toString());
            verPlayeView.setTotalTime(totalTime, sb.toString());
            if (listener != null) {
                callBackInfo.setTotalTime(sb.toString());
                listener.playerUpdateInfo(callBackInfo);
            }
        }
    }

    @Override
    public void playerType(boolean isPlayer) {
        // Becomes true when the audio start or pause returned false, so the video path runs only
        // then, and only if allowed.
        boolean isOperateResult = false;
        if(isPlayer){
            if(!audioPlayerManager.start()){
                isOperateResult = true;
            }
        }else{
            if(!audioPlayerManager.pause()){
                isOperateResult = true;
            }
        }
        if (isOperateResult && allowPlay) {
            if (isPlayer) {
                startPlay();
            } else {
                pausePlay();
            }
        }
    }

    @Override
    public void switchScreen(boolean isVertical) {
        if (allowPlay && !audioPlayerManager.isAudioPlayer()) {
            // The value is set and then inverted, so it ends equal to isVertical:
            // switchScreen(true) requests landscape and switchScreen(false) requests portrait.
            // Nothing happens during audio playback.
            isLandscape = !isVertical;
            if (isLandscape) {
                isLandscape = false;
                getContext().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                isLandscape = true;
                getContext().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // Hides the error overlays, rebuilds the surface for the new orientation, restores the
            // play or pause control state and restarts the menu countdown on the newly active
            // view.
            showLoading(isLandscape, false);
            createVideoSurface();
            updateControlType(isLandscape, isPlaying());
            startMenuCountDown(isLandscape, true);
        }
    }

    @Override
    public void seekType(boolean isStart, int progress) {
        // The audio seek is tried at both drag start and drag end. For video, the start of a drag
        // pauses progress updates; the end restores them, seeks and resumes playback.
        if (!audioPlayerManager.seekTo(progress) && allowPlay) {
            if (isStart) {
                mEnableUpdateProgress = false;
            } else {
                mEnableUpdateProgress = true;
                seekTo(progress);
                startPlay();
            }
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Undoes the registrations made in the constructors.
        networkMonitor.unregistermonitor();
        BroadNotifyUtils.removeReceiver(this);
        audioPlayerManager.stop();
    }

    /**
     * 显示dialog
     *
     * @param isConnection
     *            true 网络已经连接 false 网络断开连接
     */
    private void showDialog(boolean isConnection) {
        // A connected state prompts only when isCheckWifi is set. Confirming starts the audio
        // player, or else the video; cancelling stops the audio player, or else the video.
        if (isConnection) {
            if (isCheckWifi) {
                dialog.setMessage("当前网络状态非WiFI，是否继续播放？");
                dialog.showAllButton();
                // Replaces any earlier click listener each time the prompt is shown.
                dialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
                            @Override
                            public void remindDialogClick(boolean isEnterButton) {
                                if (isEnterButton) {
                                    if(!audioPlayerManager.start()){
                                        startPlay();
                                    }
                                } else {
                                    if(!audioPlayerManager.stop()){
                                        stopPlay();
                                    }
                                }
                            }
                        });
                dialog.show();
            }
        } else {
            // A disconnect shows a single-button notice whether or not Wi-Fi checking is on.
            dialog.setMessage("网络已经断开，请检查网络！！");
            dialog.showOnlyButton(true);
            dialog.show();
        }
    }

    @Override
    public void progress(int totalSize, int progress) {
        // The total time is refreshed only when allowPlay is set, but the current-time label is
        // updated unconditionally on the active view.
        updateTotalTime(isLandscape,totalSize);
        if (isLandscape) {
            croPlayerView.updateCurrentTime(progress);
        } else {
            verPlayeView.updateCurrentTime(progress);
        }
    }

    @Override
    public void close() {
        // Closing the player finishes the host Activity.
        getContext().finish();
    }

    /**
     * 是否允许播放
     */
    public boolean isAllowPlay() {
        return allowPlay;
    }

    /**
     * 设置是否验证wifi状态
     */
    public void setIsCheckWifi(boolean isCheckWifi) {
        this.isCheckWifi = isCheckWifi;
    }

    /**
     * 设置是否播放状态
     */
    public void setAllowPlay(boolean allowPlay) {
        // Changing the flag does not refresh any view; later calls see the new value.
        this.allowPlay = allowPlay;
    }

    public void setOnPlayerUpdateInfoListener(
            OnPlayerUpdateInfoListener listener) {
        this.listener = listener;
    }

    /**
     * 获取播放器数据类的回调类
     */

    public interface OnPlayerUpdateInfoListener {
        /**
         * Receives the shared callBackInfo after each total-time update while playback is allowed.
         */
        public void playerUpdateInfo(PlayerUpdateInfo info);
    }

}
