/*
 * Runs a camera live-stream publisher screen. onActivityCreated builds a fixed push configuration,
 * initialises the pusher with it, and attaches the surface callback, a connectivity broadcast
 * receiver and the fragment itself as the error, info and network listener. The preview starts on
 * the first surface creation only. pushDirectSeed, when info reports push time, shows a dialog and
 * posts a delayed message whose handler starts pushing to the stream URL. Lifecycle methods pause
 * and resume the push, SDK callbacks restart or reconnect it, and onDestroy cancels a pending
 * start, stops and destroys the pusher and unregisters the receiver.
 */
package com.lanvifen.app.widget.directseed.pusher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcAudioChannelEnum;
import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcBeautyLevelEnum;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;
import com.lanvifen.app.DNEApplication;
import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.SeedDetailsInfo;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class LivePusherFragment extends BaseFragment implements AlivcLivePushErrorListener,
        AlivcLivePushInfoListener, AlivcLivePushNetworkListener {
    private Logger logger = new Logger(getClass().getSimpleName());
    private AlivcLivePushConfig mAlivcLivePushConfig;
    private AlivcLivePusher mAlivcLivePusher = null;
    private DelayLoadDialog loadDialog;

    private SeedDetailsInfo info;

    @BindView(R.id.live_push_surface_view)
    SurfaceView surfaceView;
    /**
     * Records the surface lifecycle so that only the first creation starts the preview; later
     * creations are only marked RECREATED.
     */
    private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;
    /**
     * Last network type returned by NetWorkUtils.getAPNType. The initial 0 is overwritten in
     * onActivityCreated, and the receiver compares against it to detect a change.
     */
    private int mNetWork = 0;
    /**
     * Only the delayed handler sets this to true. onResume needs it true to resume, so a session
     * that never started pushing is not resumed.
     */
    private boolean isPusher = false;

    /**
     * Registered in onActivityCreated and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    private ConnectivityChangedReceiver connectivityReceiver = new ConnectivityChangedReceiver();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_pusher_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires arguments that hold a parcelable under the key "info". Later code reads info in
        // onResume, pushDirectSeed and the handler without a null check.
        info = getArguments().getParcelable("info");

        mAlivcLivePushConfig = new AlivcLivePushConfig();
        mAlivcLivePushConfig.setPushMirror(false);
        mAlivcLivePushConfig.setPreviewMirror(false);
        mAlivcLivePushConfig.setVideoEncodeMode(AlivcEncodeModeEnum.Encode_MODE_HARD);
        mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
        mAlivcLivePushConfig.setAudioOnly(false);
        mAlivcLivePushConfig.setAutoFocus(true);
        mAlivcLivePushConfig.setFlash(false);
        mAlivcLivePushConfig.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_32000);

        // The bitrate settings keep min ≤ initial ≤ target (600 ≤ 1200 ≤ 1500), so the stream
        // starts at 1200 inside those bounds.
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
        mAlivcLivePushConfig.setTargetVideoBitrate(1500);
        mAlivcLivePushConfig.setMinVideoBitrate(600);
        mAlivcLivePushConfig.setInitialVideoBitrate(1200);

        mAlivcLivePushConfig.setBeautyOn(true); // 开启美颜
        mAlivcLivePushConfig.setBeautyLevel(AlivcBeautyLevelEnum.BEAUTY_Normal); // 美颜等级
        mAlivcLivePushConfig.setBeautyWhite(70); // 美白等级
        mAlivcLivePushConfig.setBeautyBuffing(40); // 磨皮等级
        mAlivcLivePushConfig.setBeautyRuddy(40); // 红润等级
        mAlivcLivePushConfig.setBeautyThinFace(40); // 瘦脸等级
        mAlivcLivePushConfig.setBeautyBigEye(30); // 大眼等级
        mAlivcLivePushConfig.setBeautyShortenFace(50); // 小脸等级
        mAlivcLivePushConfig.setBeautyCheekPink(15); // 腮红等级


        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
        // The frame rate is 20 with a floor of 8, set through setFps and setMinFps.
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);
        mAlivcLivePushConfig.setMinFps(AlivcFpsEnum.FPS_8);
        mAlivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        mAlivcLivePushConfig.setAudioChannels(AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO);
        mAlivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_TWO);
        mAlivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_RESOLUTION_FIRST);


        // surfaceCreated runs later on the main thread. The null check there covers the case where
        // the pusher field has not been assigned yet.
        surfaceView.getHolder().addCallback(mCallback);

        mAlivcLivePusher = new AlivcLivePusher();
        // A failed init is only logged. Setup continues, and the listeners below are still
        // attached to the same pusher object.
        try {
            mAlivcLivePusher.init(DNEApplication.getContext(), mAlivcLivePushConfig);
        } catch (Exception e) {
            logger.w(e);
        }

        // Sets the cached network type before the receiver is registered, so a broadcast triggers
        // a reconnect only if the type really differs.
        mNetWork = NetWorkUtils.getAPNType(getContext());
        getContext().registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        mAlivcLivePusher.setLivePushErrorListener(this);
        mAlivcLivePusher.setLivePushInfoListener(this);
        mAlivcLivePusher.setLivePushNetworkListener(this);

        loadDialog = new DelayLoadDialog(getContext());
    }

    /**
     * Drives mSurfaceStatus, and through it decides the single point at which the preview starts.
     */
    SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Only the first creation starts the preview. A creation after DESTROYED just records
            // RECREATED and starts nothing.
            if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                mSurfaceStatus = SurfaceStatus.CREATED;
                if (mAlivcLivePusher != null) {
                    try {
                        mAlivcLivePusher.startPreviewAysnc(surfaceView);
                    } catch (Exception e) {
                        logger.w(e);
                    }
                }
            } else if (mSurfaceStatus == SurfaceStatus.DESTROYED) {
                mSurfaceStatus = SurfaceStatus.RECREATED;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // Overwrites CREATED or RECREATED. After a normal create-then-change sequence, the
            // state reads CHANGED until the surface is destroyed.
            mSurfaceStatus = SurfaceStatus.CHANGED;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            mSurfaceStatus = SurfaceStatus.DESTROYED;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Both conditions must hold. If pushDirectSeed was called outside push time, isPusher
            // stays false and nothing is resumed here.
            if (info.atPushTime() && isPusher) {
                mAlivcLivePusher.resumeAsync();
            }
        } catch (Exception e) {
            logger.w(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only an active push is paused; a preview-only session is left running.
            if (mAlivcLivePusher.isPushing()) {
                mAlivcLivePusher.pause();
            }
        } catch (Exception e) {
            logger.w(e);
        }
    }

    /**
     * Always returns true, whether a push was scheduled or only a toast was shown. For example,
     * inside push time the dialog appears and the push starts about 1500 ms later through message
     * 1. A second call within that window queues a second message, which leads to a second start
     * call.
     */
    public boolean pushDirectSeed() {
        boolean isPushFlag = info.atPushTime();
        if (isPushFlag) {
            loadDialog.setMessage("正在准备直播，请稍后...");
            loadDialog.show();

            handler.sendEmptyMessageDelayed(1, 1500);
        } else {
            ToastUtils.showToast("直播时间未到，现处于预览模式！！");
        }
        return true;
    }

    public void cameraSwitch() {
        try {
            // The null check guards against use before onActivityCreated assigns the pusher; SDK
            // exceptions are only logged.
            if (mAlivcLivePusher != null) {
                mAlivcLivePusher.switchCamera();
            }
        } catch (Exception e) {
            logger.w(e);
        }
    }

    // 延时开始推流
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 is the only message handled. pushDirectSeed posts it and onDestroy removes
            // it, so these three places must use the same value.
            if (msg.what == 1) {
                isPusher = true;
                // The dialog is dismissed before the asynchronous start, so it does not wait for
                // the push to connect.
                loadDialog.dismiss();
                mAlivcLivePusher.startPushAysnc(info.getStreamUrl());
            }
        }
    };

    /***************************
     *
     * 推流错误回调开始
     *
     ****************************/

    /**
     * sdk系统内部发生了错误
     */
    @Override
    public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
        // Only shows the message; unlike onSDKError, no restart is attempted.
        if (alivcLivePushError != null) {
            ToastUtils.showToast(alivcLivePushError.getMsg());
        }
    }

    /**
     * 推送发生了错误，提示后重启推流
     */
    @Override
    public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
        // A null error is ignored entirely, including the restart.
        if (alivcLivePushError != null) {
            ToastUtils.showToast(alivcLivePushError.getMsg());

            try {
                mAlivcLivePusher.restartPushAync();
            } catch (Exception e) {
                logger.w(e);
            }
        }
    }

    /**
     * ***************************
     *
     * 推流状态回调开始
     *
     ****************************
     */

    /**
     * 相机打开时会回调该方法
     */
    @Override
    public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
    }

    /**
     * 相机关闭时会回调该方法
     */
    @Override
    public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {

    }

    /**
     * 开启推流后回调该方法
     */
    @Override
    public void onPushStarted(AlivcLivePusher alivcLivePusher) {
    }

    /**
     * 推流暂停后回调该方法; a pause made by onPause is kept until onResume
     */
    @Override
    public void onPushPauesed(AlivcLivePusher alivcLivePusher) {

        try {
            // The restart happens only when this callback arrives while the fragment is resumed;
            // otherwise the paused state stands.
            if (isResumed())
                mAlivcLivePusher.restartPushAync();
        } catch (Exception e) {
            logger.w(e);
        }
    }

    /**
     * 推流暂停恢复后回调该方法
     */
    @Override
    public void onPushResumed(AlivcLivePusher alivcLivePusher) {
    }

    /**
     * 推流停止后回调该方法; a stop made by onDestroy is not restarted
     */
    @Override
    public void onPushStoped(AlivcLivePusher alivcLivePusher) {

        try {
            // isResumed separates a stop while the screen is shown, which is restarted, from a
            // stop while it is not.
            if (isResumed())
                mAlivcLivePusher.restartPushAync();
        } catch (Exception e) {
            logger.w(e);
        }
    }

    /**
     * 推流重启后回调该方法
     */
    @Override
    public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
    }

    /**
     * 首帧渲染后回调该方法
     */
    @Override
    public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
    }

    /**
     * 丢帧的时候回调该方法
     */
    @Override
    public void onDropFrame(AlivcLivePusher alivcLivePusher, int countBefore, int countAfter) {
    }

    /**
     * 调整码率的时候回调该方法
     */
    @Override
    public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int currentBitrate, int targetBitrate) {
    }

    /**
     * 调整帧率的时候回调该方法
     */
    @Override
    public void onAdjustFps(AlivcLivePusher alivcLivePusher, int currentFps, int targetFps) {
    }

    /**
     * ***************************
     *
     * 推流状态回调结束
     *
     ****************************
     */

    /**************************
     *
     * 网络状态回调开始
     *
     **************************
     */
    /**
     * 当前网络较差
     */
    @Override
    public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
    }

    /**
     * 网络恢复的时候会回调该函数
     */
    @Override
    public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
        try {
            // Once the network is back, the push is restarted rather than resumed.
            mAlivcLivePusher.restartPushAync();
        } catch (Exception e) {
            logger.w(e);
        }
    }

    /**
     * 重连开始的时回调该函数
     */
    @Override
    public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
    }

    /**
     * 重连失败回调该函数
     */
    @Override
    public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
        try {
            // A failed reconnect escalates to a full restart of the push.
            mAlivcLivePusher.restartPushAync();
        } catch (Exception e) {
            logger.w(e);
        }
    }

    /**
     * 连接失败回调该函数
     */
    @Override
    public void onConnectFail(AlivcLivePusher alivcLivePusher) {
        // A connect failure is answered first with a reconnect. Only if that reconnect fails does
        // onReconnectFail restart the push.
        alivcLivePusher.reconnectPushAsync();
    }

    /**
     * 重连成功回调该函数
     */
    @Override
    public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {

    }

    /**
     * 发送数据超时回调该函数
     */
    @Override
    public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
    }

    /**
     * 发送消息回调该函数
     */
    @Override
    public void onSendMessage(AlivcLivePusher alivcLivePusher) {
    }

    /**************************
     *
     * 网络状态回调结束
     *
     **************************
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed start, so the handler cannot call startPushAysnc on the pusher
        // destroyed below.
        handler.removeMessages(1);
        try {
            if (mAlivcLivePusher != null) {
                // Stops whichever of push or preview is active before the pusher is destroyed.
                if (mAlivcLivePusher.isPushing()) {
                    mAlivcLivePusher.stopPush();
                } else {
                    mAlivcLivePusher.stopPreview();
                }
                mAlivcLivePusher.destroy();
            }
            // This call sits in the same try, so an exception from the pusher calls above skips
            // unregistering.
            getContext().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            logger.w(e);
        }

    }

    /**
     * Listens for connectivity broadcasts and turns a change of network type into a reconnect of
     * an active push.
     */
    class ConnectivityChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "android.net.conn.CONNECTIVITY_CHANGE")) {

                // Reconnects only when the type differs from the cached one and a push is active.
                // For example, with 1 cached and 2 reported, the cache becomes 2 and a reconnect
                // runs. A later broadcast that still reports 2 does nothing.
                if (mNetWork != NetWorkUtils.getAPNType(context)) {
                    mNetWork = NetWorkUtils.getAPNType(context);

                    if (mAlivcLivePusher != null
                            && mAlivcLivePusher.isPushing()) {
                        try {
                            mAlivcLivePusher.reconnectPushAsync();
                        } catch (Exception e) {
                            logger.w(e);
                        }
                    }
                }
            }
        }
    }

}
