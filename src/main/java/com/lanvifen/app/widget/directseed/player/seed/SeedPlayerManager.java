/*
 * Drives a customised player that first tries an audio player for the current URL and otherwise
 * falls back to the inherited video path, pushing state into a SeedScreenPlayerView. View updates
 * happen only once allowPlay is true, which createVideoSurface sets when the audio player is
 * created. Connectivity events arrive through onMessage as type-1003 bundles from NetworkMonitor
 * and can raise a RemindDialog, and audio progress comes back through progress. Each constructor
 * registers the network monitor and the broadcast receiver, so onDestory must run once to release
 * both.
 */
package com.lanvifen.app.widget.directseed.player.seed;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.lanvifen.app.widget.directseed.player.AudioPlayerManager;
import com.lanvifen.app.widget.directseed.player.BasePlayerAdmin;
import com.lanvifen.app.widget.directseed.player.data.PlayerUpdateInfo;
import com.lanvifen.app.widget.directseed.player.network.NetworkMonitor;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.widget.dialog.RemindDialog;

/**
 * <p/>
 * 定制播放管理
 */
public class SeedPlayerManager extends BasePlayerAdmin
        implements BroadNotifyUtils.MessageReceiver, AudioPlayerManager.OnAudioPlayerListner {

    private Logger logger = new Logger(getClass().getSimpleName());

    private AudioPlayerManager audioPlayerManager;
    private String playUrl;
    private SeedScreenPlayerView croPlayerView;
    /**
     * Guards the view calls in the overridden callbacks; isMenuVisibility and the current-time
     * update in progress do not check it.
     */
    private boolean allowPlay = false;
    private RemindDialog dialog;
    private NetworkMonitor networkMonitor;
    /**
     * When true, non-WiFi playback needs confirmation in the dialog; accepting clears the flag, so
     * later cellular events no longer prompt.
     */
    private boolean isCheckWifi = false;

    /** 回调给监听者的信息 */
    private PlayerUpdateInfo callBackInfo;
    private OnPlayerUpdateInfoListener listener;

    /**
     * Leaves croPlayerView null, so setVerOrCroPlayerView must be called before any path that
     * touches the view runs.
     */
    public SeedPlayerManager(Activity context) {
        super(context);
        setMediaType(true);
        callBackInfo = new PlayerUpdateInfo();
        dialog = new RemindDialog(context);
        networkMonitor = new NetworkMonitor(context);
        networkMonitor.registerMonitor();
        BroadNotifyUtils.addReceiver(this);
        audioPlayerManager = new AudioPlayerManager();
        audioPlayerManager.setEnableAudioPlayer(true);
        audioPlayerManager.setOnAudioPlayerListener(this);
    }

    public SeedPlayerManager(Activity context, SeedScreenPlayerView croPlayerView) {
        super(context);
        setMediaType(true);
        dialog = new RemindDialog(context);
        networkMonitor = new NetworkMonitor(context);
        networkMonitor.registerMonitor();
        BroadNotifyUtils.addReceiver(this);
        callBackInfo = new PlayerUpdateInfo();
        setVerOrCroPlayerView(croPlayerView);
        audioPlayerManager = new AudioPlayerManager();
        audioPlayerManager.setEnableAudioPlayer(true);
        audioPlayerManager.setOnAudioPlayerListener(this);
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // Only type 1003 is handled: losing the connection always shows the disconnect dialog, a
        // non-WiFi connection prompts only if isCheckWifi is set, and WiFi connections show
        // nothing.
        switch (receiverType) {
            case 1003:
                boolean isConnect = bundle.getBoolean("connect", false);
                if (isConnect) {
                    boolean isWiFi = bundle.getBoolean("isWifi", false);
                    if (!isWiFi) {
                        showDialog(true);
                    }
                } else {
                    showDialog(false);
                }
                break;
        }
    }

    public void setVerOrCroPlayerView(SeedScreenPlayerView croPlayerView) {
        this.croPlayerView = croPlayerView;
    }

    @Override
    public void createVideoSurface() {
        logger.test_i("SeedPlayerManager ", " -- createVideoSurface --");
        // A true result means the audio player took the URL, so playback is allowed and the view
        // is told it is playing. Otherwise the inherited video surface is created, unless WiFi
        // checking is on and the device is not on WiFi, in which case the confirm dialog is shown
        // instead.
        if (audioPlayerManager.createAudioPlayer(getContext(), getPlayUrl())) {
            allowPlay = true;
            updateControlType(isLandscape, true);
        } else {
            if (!isCheckWifi) {
                super.createVideoSurface();
            } else if (networkMonitor.isWifiConnect()) {
                super.createVideoSurface();
            } else {
                showDialog(true);
            }
        }
    }

    @Override
    public void bindSurfaceView(boolean isLandscape, SurfaceView surfaceView) {
        if (allowPlay) {
            croPlayerView.bindSurfaceView(surfaceView);
        }
    }

    @Override
    public void updateSeekProgress(boolean isLandscape, int progress) {
        // The view's current time is updated only when the audio player's seekTo returns false and
        // playback is allowed.
        if (!audioPlayerManager.seekTo(progress) && allowPlay) {
            croPlayerView.updateCurrentTime(progress);
        }
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String getPlayUrl() {
        return this.playUrl;
    }

    @Override
    public void updateControlType(boolean isLandscape, boolean isPlaying) {
        logger.test_e("updateControlType : ", " isPlaying ** " + isPlaying);
        if (allowPlay) {
            // With isPlaying false, createVideoSurface runs first; if it recreates the audio
            // player it makes a nested call with true, and after that this call still sets the
            // view to false.
            if (!isPlaying) {
                createVideoSurface();
            }
            croPlayerView.setControlType(isPlaying);
        }
    }

    @Override
    public void showLoading(boolean isLandscape, boolean isShow) {
        if (allowPlay) {
            // setLoading only hides the error text, so both branches end with the error text
            // hidden.
            if (isShow && !isPlaying()) {
                croPlayerView.setLoading();
            } else {
                croPlayerView.setErrorVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isMenuVisibility() {
        return croPlayerView.getMenuVisibility();
    }

    @Override
    public void updateMenuVisiblity(boolean isLandscape, boolean isShow) {
        if (allowPlay) {
            croPlayerView.setMenuVisibility(isShow);
        }
    }

    @Override
    public void startMenuCountDown(boolean isLandscape, boolean isStart) {
        if (allowPlay) {
            croPlayerView.setMenuCountDown(isStart);
        }
    }

    @Override
    public void showError(boolean isLandscape, String error, boolean isShow) {
        logger.test_e("showError : ", error +  " ** " + isShow);
        if (isShow && allowPlay) {
            croPlayerView.setErrorData(error);
            // After the error text is shown, createVideoSurface runs again to retry with the same
            // URL.
            createVideoSurface();
        }
    }

    @Override
    public void updateTotalTime(boolean isLandscape, int totalTime) {
        if (allowPlay) {
            // Milliseconds are rounded to the nearest second and split into zero-padded minutes
            // and seconds: 125400 ms gives 125.9, truncated to 125 s, shown as 02:05. Minutes are
            // not capped, so 6000000 ms shows 100:00.
            int allSecond = (int) (totalTime / 1000f + 0.5f);
            int min = allSecond / 60;
            int second = allSecond % 60;
            StringBuffer sb = new StringBuffer();
            sb.append(min < 10 ? "0" + min : min);
            sb.append(":");
            sb.append(second < 10 ? "0" + second : second);
            croPlayerView.setTotalTime(totalTime, sb.toString());

            // The same PlayerUpdateInfo instance is reused and changed for every callback.
            if (listener != null) {
                callBackInfo.setTotalTime(sb.toString());
                listener.playerUpdateInfo(callBackInfo);
            }
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Android's unregisterReceiver throws if the monitor was already unregistered, so this
        // method should run once per instance.
        networkMonitor.unregistermonitor();
        BroadNotifyUtils.removeReceiver(this);
        audioPlayerManager.stop();
    }

    private void showDialog(boolean isConnection) {
        if (isConnection) {
            if (isCheckWifi) {
                dialog.setMessage("当前网络状态非WiFI，是否继续播放？");
                dialog.showAllButton();
                dialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
                    @Override
                    public void remindDialogClick(boolean isEnterButton) {
                        if (isEnterButton) {
                            // Clearing the flag means later createVideoSurface calls and non-WiFi
                            // events no longer ask; start or stop falls back to the inherited
                            // startPlay or stopPlay when the audio player returns false.
                            isCheckWifi = false;
                            if (!audioPlayerManager.start()) {
                                startPlay();
                            }
                        } else {
                            if(!audioPlayerManager.stop()) {
                                stopPlay();
                            }
                        }
                    }
                });
                dialog.show();
            }
        } else {
            // A disconnection shows a single-button notice whatever isCheckWifi is.
            dialog.setMessage("网络已经断开，请检查网络！！");
            dialog.showOnlyButton(true);
            dialog.show();
        }
    }

    @Override
    public void progress(int totalSize, int progress) {
        // Called by the audio player. totalSize goes through updateTotalTime, so it is treated as
        // milliseconds, while progress goes straight to the view without the allowPlay check.
        updateTotalTime(isLandscape, totalSize);
        croPlayerView.updateCurrentTime(progress);
    }

    public boolean isAllowPlay() {
        return allowPlay;
    }

    public void setIsCheckWifi(boolean isCheckWifi) {
        this.isCheckWifi = isCheckWifi;
    }

    public void setAllowPlay(boolean allowPlay) {
        this.allowPlay = allowPlay;
    }

    public interface OnPlayerUpdateInfoListener {
        public void playerUpdateInfo(PlayerUpdateInfo callBackInfo);
    }

    public void setOnPlayerUpdateInfoListener(OnPlayerUpdateInfoListener listener) {
        this.listener = listener;
    }
}
