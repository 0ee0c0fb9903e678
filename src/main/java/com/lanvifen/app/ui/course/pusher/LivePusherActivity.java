/*
 * Runs a full-screen landscape live push. The SeedDetailsInfo passed in the "info" extra is given
 * both to an embedded LivePusherFragment and to the on-screen SeedPushFlowView. The activity
 * listens to that view and forwards pushDirectSeed and cameraSwitch to the fragment. Closing,
 * whether by the back key or from the view, goes through a confirm dialog. On confirm, a
 * close-live custom message is sent to the IM room, a loading dialog is shown, and a delayed
 * handler message dismisses it and finishes the activity.
 */
package com.lanvifen.app.ui.course.pusher;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.lanvifen.app.R;
import com.lanvifen.app.api.data.directseed.SeedDetailsInfo;
import com.lanvifen.app.api.imsdk.IMChatManager;
import com.lanvifen.app.api.util.JsonMsgUtils;
import com.lanvifen.app.ui.personalcenter.seedhistory.SeedPushFlowView;
import com.lanvifen.app.widget.directseed.pusher.LivePusherFragment;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.dialog.RemindDialog;

//全屏模式的推流
public class LivePusherActivity extends BaseActivity implements SeedPushFlowView.OnPushFlowListener {
    @BindView(R.id.seed_push_flow_view)
    SeedPushFlowView pushView;
    private LivePusherFragment pusherFragment;
    private SeedDetailsInfo info;
    private boolean isPush;
    private DelayLoadDialog loadDialog;
    /**
     * Reacts only to message 1, which closePush posts after the close message has been sent. It
     * runs on the thread that created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                loadDialog.dismiss();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException. The full-screen and keep-screen-on flags are set here for the
        // same reason.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Passes the ordinal of landscape-home-right, which setOrientation maps to
        // SCREEN_ORIENTATION_LANDSCAPE.
        setOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.ordinal());
        setContentView(R.layout.activity_live_pusher);
        info = getIntent().getParcelableExtra("info");
        // Without info, the fragment, the push view setup and loadDialog are all skipped, and only
        // a toast is shown.
        if (info == null) {
            ToastUtils.showToast("直播信息有无！！");
        } else {
            pusherFragment = new LivePusherFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("info", info);
            pusherFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction mTransaction = fragmentManager.beginTransaction();
            mTransaction.add(R.id.live_push_fragment, pusherFragment);
            mTransaction.show(pusherFragment);
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // at the cost of losing the transaction if the activity is restored.
            mTransaction.commitAllowingStateLoss();
            pushView.initPushData(info);
            pushView.setOnPushFlowListener(this);

            // loadDialog exists only when info was present. closePush finishes early for a null
            // info before it would use the dialog.
            loadDialog = new DelayLoadDialog(this);
        }
    }

    /**
     * Maps an AlivcPreviewOrientationEnum ordinal to the matching screen orientation. Any other
     * ordinal leaves the current requested orientation unchanged.
     */
    private void setOrientation(int orientation) {
        if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.ordinal()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.ordinal()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    @Override
    public boolean pushDirectSeed() {
        return pusherFragment.pushDirectSeed();
    }

    @Override
    public void cameraSwitch() {
        pusherFragment.cameraSwitch();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Returning true consumes the back key, so the default finish does not run and the user
        // must confirm in closePush.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePush();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void closePush() {
        // Called both from the back key and as the SeedPushFlowView callback.
        RemindDialog dialog = new RemindDialog(this);
        dialog.showAllButton();
        dialog.setMessage("是否关闭当前直播？");
        dialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isEnterButton) {
                // Declining, or any button other than enter, just closes the dialog and keeps the
                // push running.
                if (isEnterButton) {
                    if (info == null) {
                        finish();
                        return;
                    }

                    //发送自定义消息给用户
                    IMChatManager.getInstances().getImGroupChat().sendCustomChat(info.getRoomId(),
                            new JsonMsgUtils().createCloseLiveMsgJson(info.getRoomId()),null);
                    // The loading dialog stays on screen until the handler gets message 1, which
                    // is posted 2000 ms later and finishes the activity.
                    loadDialog.setMessage("正在关闭直播，请稍后...");
                    loadDialog.show();
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the destroy on to the push flow view that was bound from the layout.
        pushView.onDestory();
    }
}
