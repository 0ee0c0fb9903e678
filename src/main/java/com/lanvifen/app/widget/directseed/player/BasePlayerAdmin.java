/*
 * Drives one AliVc media player that renders into a SurfaceView, which subclasses place on screen,
 * and reports its state to abstract UI hooks and to an optional status listener. Playback starts
 * lazily. startPlay with no player calls createVideoSurface, and the surface's creation callback
 * builds and prepares the player in startToPlay, using getPlayUrl for the address. Controller
 * commands sent to notifyController are run on mTimerHandler, which also carries a one-second
 * progress poll posted from onPrepared. A connectivity receiver registered at construction tears
 * the player down when the network moves from Wi-Fi to mobile and asks the user whether to
 * continue; onDestory unregisters it and stops the player.
 */
package com.lanvifen.app.widget.directseed.player;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.lorvatia.library.utils.Logger;

import java.util.List;

/**
 * The class implements every player listener itself, so startToPlay can register this one object
 * for all callbacks. Subclasses supply the surface placement, the play address and all UI updates
 * through the abstract methods.
 */
public abstract class BasePlayerAdmin implements PlayerController, PlayerControl.ControllerListener, MediaPlayer.MediaPlayerPreparedListener, MediaPlayer.MediaPlayerErrorListener, MediaPlayer.MediaPlayerInfoListener, MediaPlayer.MediaPlayerSeekCompleteListener, MediaPlayer.MediaPlayerCompletedListener, MediaPlayer.MediaPlayerVideoSizeChangeListener, MediaPlayer.MediaPlayerBufferingUpdateListener, MediaPlayer.MediaPlayerStoppedListener {
    public static final String TAG = "BasePlayerAdmin";
    /**
     * These are the values passed to StatusListener.notifyStatus: START after prepareAndPlay,
     * RESUME from startPlay, PAUSE from pausePlay and STOP from stopPlay.
     */
    public static final int STATUS_START = 1;
    public static final int STATUS_STOP = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_RESUME = 4;
    /**
     * These are controller ids accepted by notifyController and reused as Message.what in
     * mTimerHandler; VOLUME and SEEK carry their value in arg1.
     */
    public static final int CMD_START = 1;
    public static final int CMD_STOP = 2;
    public static final int CMD_PAUSE = 3;
    public static final int CMD_RESUME = 4;
    public static final int CMD_VOLUME = 5;
    public static final int CMD_SEEK = 6;
    public static final int TEST = 0;

    /**
     * Hands the context to AliVcMediaPlayer.init; nothing in this class calls it.
     */
    public static void registerKey(Context context) {
        AliVcMediaPlayer.init(context);
    }

    private GestureDetector mGestureDetector;
    private Logger logger = new Logger(getClass().getSimpleName());

    private AliVcMediaPlayer mPlayer = null;
    private SurfaceHolder mSurfaceHolder = null;
    private SurfaceView mSurfaceView = null;
    /**
     * The progress poll only pushes positions while this is true. Within this class, only
     * onSeekCompleted sets it, always back to true.
     */
    protected boolean mEnableUpdateProgress = true;
    /**
     * Holds the last position from seekTo or the one saved in onDestory. startToPlay seeks there
     * when it is nonzero, so after seekTo(30000) a rebuilt player starts at 30000.
     */
    private int mPosition = 0;

    /**
     * Volume is kept within 0 to 100 and starts at 50; each qualifying scroll event moves it by
     * one.
     */
    private int mVolumn = 50;

    private PlayerControl mPlayerControl = null;
    private StatusListener mStatusListener = null;

    private Activity context;

    /**
     * Becomes true once Wi-Fi is seen, so only a later switch to mobile triggers the prompt.
     * Starting on mobile leaves it false and shows nothing.
     */
    private boolean isLastWifiConnected = false;

    /**
     * onPause skips its pause when either of these flags is set. stopPlay sets isStopPlayer and
     * nothing here clears it, apart from setIsStopPlayer.
     */
    private boolean isStopPlayer = false;
    private boolean isPausePlayer = false;
    private boolean isCurrentRunningForeground = true;

    /**
     * Passed as the isFullScreen argument to every abstract UI hook.
     */
    protected boolean isLandscape = false;
    /**
     * Read only in startToPlay, so a change applies to the next player that is built.
     */
    private boolean isLive = false;

    /**
     * The constructor registers the network receiver at once through initPlay, so each instance
     * needs a later onDestory to unregister it.
     */
    public BasePlayerAdmin(Activity context) {
        this.context = context;
        initPlay();
    }

    @Override
    public void initPlay() {
        // 注册网络状态监听
        IntentFilter intentFilter = new IntentFilter();//创建IntentFilter对象
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the Activity; onDestory unregisters this same receiver
        // object.
        getContext().registerReceiver(connectionReceiver, intentFilter);
    }

    @Override
    public void createVideoSurface() {
        logger.test_i("BasePlayerAdmin", "createVideoSurface");
        // When a player already exists, it is detached from its surface and the callback is
        // removed from the old holder, so the old holder's later events no longer reach the
        // player.
        if (mPlayer != null) {
            mPlayer.releaseVideoSurface();
            mSurfaceHolder.removeCallback(mSurfaceHolderCB);
        }

        // The loading view stays up until onPrepared or onError hides it.
        showLoading(isLandscape, true);
        mSurfaceView = new SurfaceView(getContext());
        mGestureDetector = new GestureDetector(getContext(), new MyGestureListener());

        // The subclass attaches the view to its layout; surfaceCreated, and with it player
        // creation, follows from that attachment.
        bindSurfaceView(isLandscape, mSurfaceView);

        mSurfaceView.setZOrderOnTop(false);

        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            private long mLastDownTimestamp = 0;
            private boolean isMenuShow = false;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean stat = true;

                // Scrolls consumed by the gesture detector adjust the volume; only touches it does
                // not consume reach the tap logic below.
                if (!mGestureDetector.onTouchEvent(motionEvent)) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // Menu visibility is captured before the menu is shown, so the matching up
                        // event knows whether the menu was already visible.
                        isMenuShow = isMenuVisibility();
                        mLastDownTimestamp = System.currentTimeMillis();

                        updateMenuVisiblity(isLandscape, true);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // If the player is paused with a known duration, any release resumes
                        // playback.
                        if (mPlayer != null && !mPlayer.isPlaying() && mPlayer.getDuration() > 0) {
                            startPlay();

                            startMenuCountDown(isLandscape, true);
                            stat = false;
                        } else {
                            // A press longer than 200 ms only restarts the menu countdown. For
                            // example, down at 1000 ms and up at 1250 ms gives 250, which is above
                            // 200.
                            if (System.currentTimeMillis() - mLastDownTimestamp > 200) {
                                startMenuCountDown(isLandscape, true);
                            } else {
                                if (mPlayer != null && mPlayer.getDuration() > 0) {
                                    // A quick tap pauses only if the menu was already visible at
                                    // the down event. The first tap shows the menu, and a second
                                    // quick tap pauses.
                                    if (isMenuShow) {
                                        pausePlay();
                                    }
                                }
                                startMenuCountDown(isLandscape, true);
                                stat = false;
                            }
                        }
                    } else {
                        stat = false;
                    }
                }

                return stat;
            }
        });

        mSurfaceHolder = mSurfaceView.getHolder();

        // Removing the callback before adding it keeps a reused holder from registering it twice.
        mSurfaceHolder.removeCallback(mSurfaceHolderCB);
        mSurfaceHolder.addCallback(mSurfaceHolderCB);
    }

    //surfaceView回调
    private SurfaceHolder.Callback mSurfaceHolderCB = new SurfaceHolder.Callback() {

        // The first surface with no player builds and prepares one. Later surfaces, such as after
        // returning from the background, are reattached to the existing player.
        public void surfaceCreated(SurfaceHolder holder) {
            holder.setKeepScreenOn(true);
            Log.d(TAG, " AlivcPlayer onSurfaceCreated.");
            logger.test_i("surfaceCreated", "  mPlayer is Null : " + (mPlayer == null));
            if (mPlayer != null) {
                mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
            } else {
                startToPlay();
            }

            if (mPlayerControl != null) {
                mPlayerControl.start();
            }
            Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
            if (mPlayer != null) {
                mPlayer.setSurfaceChanged();
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "onSurfaceDestroy.");
            if (mPlayer != null) {
                // The player outlives its surface; only the surface is released here, and
                // surfaceCreated attaches the next one.
                mPlayer.releaseVideoSurface();
            }
        }

    };


    /**
     * Reschedules itself every second whatever the player state, so it keeps running while paused
     * until onDestory removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPlayer.isPlaying()) {
                if (mEnableUpdateProgress) {
                    updateSeekProgress(isLandscape, mPlayer.getCurrentPosition());
                }
            }
            mTimerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * A Handler built without a Looper uses the constructing thread's Looper, so queued commands
     * run on that thread.
     */
    private Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case CMD_START:
                    startToPlay();
                    break;
                case CMD_STOP:
                    stopPlay();
                    break;
                case CMD_PAUSE:
                    pausePlay();
                    break;
                case CMD_RESUME:
                    startPlay();
                    break;
                case CMD_VOLUME:
                    mPlayer.setVolume(message.arg1);
                    break;
                case CMD_SEEK:
                    mPlayer.seekTo(message.arg1);
                    break;
            }
        }
    };


    /**
     * Takes effect only when startToPlay next configures a player.
     */
    public void setMediaType(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public void startPlay() {
        logger.test_i("startPlaye", "mPlayer is Null : " + (mPlayer == null));
        if (mPlayer != null) {
            mPlayer.play();
            isPausePlayer = false;

            if (mStatusListener != null) {
                mStatusListener.notifyStatus(STATUS_RESUME);
            }

            updateControlType(isLandscape, true);

        } else {
            createVideoSurface();
        }
    }

    @Override
    public void pausePlay() {
        if (mPlayer != null) {
            mPlayer.pause();
            isPausePlayer = true;
            if (mStatusListener != null) {
                mStatusListener.notifyStatus(STATUS_PAUSE);
            }

            updateControlType(isLandscape, false);
        }
    }

    @Override
    public void stopPlay() {
        Log.d(TAG, "AudioRender: stop play");
        if (mPlayer != null) {
            isStopPlayer = true;
            mPlayer.stop();
            if (mStatusListener != null) {
                mStatusListener.notifyStatus(STATUS_STOP);
            }

            mPlayer.destroy();
            mPlayer = null;

            updateControlType(isLandscape, false);
        }

    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void seekTo(int progress) {
        if (mPlayer != null) {
            // Negative positions are ignored. Accepted ones are also stored, so a rebuilt player
            // resumes at them.
            if (progress >= 0) {
                mPosition = progress;
                mPlayer.seekTo(progress);
            }
        }
    }

    @Override
    public void onResume() {
        if (mPlayer != null) {
            isPausePlayer = false;
            mPlayer.play();
            updateControlType(isLandscape, true);
        }
    }

    @Override
    public void onPause() {
        if (!isStopPlayer && !isPausePlayer) {
            if (mPlayer != null) {
                mPlayer.pause();
                isPausePlayer = true;
            }
        }
    }

    @Override
    public void onStop() {
        // Records whether the app process is still in the foreground and logs when it is not.
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground) {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    // 停止播放并且销毁定时器
    @Override
    public void onDestory() {
        Log.e(TAG, "AudioRender: onDestroy.");
        // The poll is removed first so it cannot query a player that is about to be destroyed.
        mTimerHandler.removeCallbacks(mRunnable);

        if (connectionReceiver != null) {
            getContext().unregisterReceiver(connectionReceiver);
        }

        if (mPlayer != null) {
            // The position is saved before stopPlay sets mPlayer to null.
            mPosition = mPlayer.getCurrentPosition();
            stopPlay();
            if (mPlayerControl != null) {
                mPlayerControl.stop();
            }
        }

    }


    /**
     * Listeners and settings are applied on every call because an existing player may be reused.
     * The method always returns true, and STATUS_START is sent right after prepareAndPlay without
     * waiting for onPrepared.
     */
    private boolean startToPlay() {
        Log.d(TAG, "start play.");
        if (mPlayer == null) {
            mPlayer = new AliVcMediaPlayer(getContext(), mSurfaceView);
        }

        mPlayer.setPreparedListener(this);
        mPlayer.setErrorListener(this);
        mPlayer.setInfoListener(this);
        mPlayer.setSeekCompleteListener(this);
        mPlayer.setCompletedListener(this);
        mPlayer.setVideoSizeChangeListener(this);
        mPlayer.setBufferingUpdateListener(this);
        mPlayer.setStoppedListener(this);

        if (isLive) {
            mPlayer.setMediaType(MediaPlayer.MediaType.Live);
        } else {
            mPlayer.setMediaType(MediaPlayer.MediaType.Vod);
        }
        // These constants are passed to the player as they stand.
        mPlayer.setDefaultDecoder(1);

        mPlayer.setMaxBufferDuration(60000);

        mPlayer.setTimeout(60000);


        // The seek is issued before prepareAndPlay, so a saved position applies to the new stream;
        // zero means playback starts from the beginning.
        if (mPosition != 0) {
            mPlayer.seekTo(mPosition);
        }

        mPlayer.prepareAndPlay(getPlayUrl());

        if (mStatusListener != null) {
            mStatusListener.notifyStatus(STATUS_START);
        }


        return true;
    }


    public Activity getContext() {
        return context;
    }

    public void setIsStopPlayer(boolean isStopPlayer) {
        this.isStopPlayer = isStopPlayer;

    }

    public abstract void bindSurfaceView(boolean isFullScreen, SurfaceView surfaceView);

    public abstract boolean isMenuVisibility();

    public abstract String getPlayUrl();

    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared");
        if (mPlayer != null) {
            mTimerHandler.postDelayed(mRunnable, 1000);
            updateTotalTime(isLandscape, mPlayer.getDuration());
            showLoading(isLandscape, false);
            updateControlType(isLandscape, true);
            startMenuCountDown(isLandscape, true);
        }
    }

    @Override
    public void onError(int code, String message) {
        showLoading(isLandscape, false);
        if (mPlayer != null) {
            showError(isLandscape, message, true);
        }
    }

    @Override
    public void onInfo(int code, int value) {
        Log.d(TAG, "onInfo what = " + code + " extra = " + value);

        switch (code) {
            // 首帧渲染开始
            case 3: {
                if (mPlayer != null) {
                    // Both properties are read as doubles and truncated to long; their difference
                    // is only logged.
                    long first = (long) mPlayer.getPropertyDouble(18004, -1);
                    long play = (long) mPlayer.getPropertyDouble(18003, -1);
                    long now = first - play;
                    Log.d(TAG, "on Info first render start : " + now);
                }
                break;
            }
            // 开始缓冲
            case 101:
                showLoading(isLandscape, true);
                break;
            // 缓冲结束
            case 102:
                showLoading(isLandscape, false);
                break;
            // 网络错误
            case 104:
                showError(isLandscape, "网络错误!", true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onSeekCompleted() {
        mEnableUpdateProgress = true;
    }


    @Override
    public void onCompleted() {
        Log.d(TAG, "onCompleted.");
        updateControlType(isLandscape, false);
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
        Log.d(TAG, "onVideoSizeChange width = " + width + " height = " + height);
    }

    @Override
    public void onBufferingUpdateListener(int percent) {

    }

    @Override
    public void onStopped() {
        Log.d(TAG, "onVideoStopped.");
        updateControlType(isLandscape, false);
    }

    @Override
    public void notifyController(int controllerId, int value) {
        // Ids outside the six commands leave what at 0, which no case in mTimerHandler handles, so
        // such messages have no effect.
        Message message = Message.obtain();
        switch (controllerId) {
            case CMD_START:
                message.what = CMD_START;
                break;
            case CMD_STOP:
                message.what = CMD_STOP;
                break;
            case CMD_PAUSE:
                message.what = CMD_PAUSE;
                break;
            case CMD_RESUME:
                message.what = CMD_RESUME;
                break;
            case CMD_VOLUME:
                message.what = CMD_VOLUME;
                message.arg1 = value;
                break;
            case CMD_SEEK:
                message.what = CMD_SEEK;
                message.arg1 = value;
                break;
        }
        mTimerHandler.sendMessage(message);

    }

    public void setStatusListener(StatusListener listener) {
        mStatusListener = listener;
    }

    /**
     * The new volume is clamped after each step. For example, 100 plus 1 gives 101, which is set
     * back to 100. Nothing changes when no player exists.
     */
    private void onVolumeSlide(int slid) {
        if (mPlayer != null) {
            mVolumn += slid;

            if (mVolumn > 100) {
                mVolumn = 100;
            }

            if (mVolumn < 0) {
                mVolumn = 0;
            }

            mPlayer.setVolume(mVolumn);
        }

    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            // e1 is the down event and e2 the current one. A finger moved upward, say from y=500
            // to y=400, gives 100, which is above 0.5, so the volume rises by one per scroll
            // event.
            if (e1.getY() - e2.getY() > 0.5
                    && Math.abs(distanceY) > 0.5) {
                onVolumeSlide(1);
            }

            // Downward or near-zero movement lowers the volume. Exactly 0.5 matches neither
            // condition.
            if (e1.getY() - e2.getY() < 0.5
                    && Math.abs(distanceY) > 0.5) {
                onVolumeSlide(-1);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Handles connectivity broadcasts and checks only the currently active network.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {   //广播监听类
        @Override
        public void onReceive(Context context, Intent intent){
            //判断网络的连接状态
            ConnectivityManager connectMgr = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectMgr!= null) {
                NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()
                        && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    if(!isLastWifiConnected && networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                        isLastWifiConnected = true;
                    }
                    if(isLastWifiConnected && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                        isLastWifiConnected = false;
                        if (mPlayer != null) {
                            // The player is torn down in order: surface, then stop, then destroy,
                            // then null. The prompt appears only if a player existed, so an idle
                            // view never shows it.
                            mPlayer.releaseVideoSurface();
                            mPlayer.stop();
                            mPlayer.destroy();
                            mPlayer = null;
                            dialog();
                        }

                    }
                }
            }
        }
    };


    /**
     * Confirm rebuilds playback through createVideoSurface, whose surface callback calls
     * startToPlay. Exit finishes the activity.
     */
    protected void dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("非WIFI状态下，确认继续播放吗？");
        builder.setTitle("提示");

        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                createVideoSurface();
            }
        });
        builder.setNegativeButton("退出", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                getContext().finish();
            }
        });

        builder.create().show();
    }

    public boolean isRunningForeground() {
        // Checks the running processes for one with foreground importance whose name matches this
        // app's process name.
        ActivityManager activityManager = (ActivityManager)getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();

        //枚举进程
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(getContext().getApplicationInfo().processName)) {
                    Log.d(TAG, "EntryActivity isRunningForeGround");
                    return true;
                }
            }
        }
        Log.d(TAG, "EntryActivity isRunningBackGround");
        return false;
    }


    /**
     * Every UI hook receives isLandscape as its first argument, so a subclass can choose the
     * matching layout.
     */
    public abstract void showError(boolean isFullScreen, String errText, boolean isShow);

    public abstract void updateControlType(boolean isFullScreen, boolean isPlay);

    public abstract void updateSeekProgress(boolean isFullScreen, int position);

    public abstract void showLoading(boolean isFullScreen, boolean isShow);

    public abstract void updateMenuVisiblity(boolean isFullScreen, boolean isShow);

    public abstract void startMenuCountDown(boolean isFullScreen, boolean isShow);

    public abstract void updateTotalTime(boolean isFullScreen, int duration);
}
