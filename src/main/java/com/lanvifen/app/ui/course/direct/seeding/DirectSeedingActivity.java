/*
 * Full-screen live stream player that also announces the viewer joining and leaving in the room's
 * group chat. onCreate reads id, url, roomId and title from the intent and finishes at once if id
 * or url is empty. Otherwise it builds the SeedPlayerManager, posts a status update and, two
 * seconds later, sends a join message to roomId. The back key and the player listener's
 * closePlayer ask for confirmation, stop playback and post a count update that drives this
 * activity's response callbacks. On success a leave message is sent and the group is quit before
 * finishing; on failure the activity finishes directly.
 */
package com.lanvifen.app.ui.course.direct.seeding;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.lanvifen.app.DNEApplication;
import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.directseed.UpdateCountSeedRequest;
import com.lanvifen.app.api.http.request.directseed.UpdateStatusSeedRequest;
import com.lanvifen.app.api.imsdk.ChatMsgInfo;
import com.lanvifen.app.api.imsdk.IMChatInfo;
import com.lanvifen.app.api.imsdk.IMChatManager;
import com.lanvifen.app.api.imsdk.IMChatNewMsg;
import com.lanvifen.app.api.imsdk.OnIMChatListener;
import com.lanvifen.app.api.util.JsonMsgUtils;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.ui.personalcenter.seedhistory.SeedPlayerView;
import com.lanvifen.app.utils.NotifyContaces;
import com.lanvifen.app.widget.directseed.player.seed.SeedPlayerManager;
import com.lanvifen.app.widget.directseed.player.seed.SeedScreenPlayerView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.dialog.RemindDialog;

public class DirectSeedingActivity extends BaseActivity implements BroadNotifyUtils.MessageReceiver,
        OnResponseListener, SeedPlayerView.OnSeedPlayerListener {

    @BindView(R.id.player_seed_view)
    SeedScreenPlayerView seedPlayerView;
    @BindView(R.id.seed_player_view)
    SeedPlayerView menuView;
    @BindView(R.id.stop_layout)
    View stopTypePage;

    private SeedPlayerManager playerManager;
    /**
     * These are filled from the intent in onCreate, and roomId doubles as the chat group id for
     * join, leave and quit.
     */
    private String id;
    private String url;
    private String roomId;
    private String title;

    /**
     * Created only when the player manager is first built, and used by the count request
     * callbacks.
     */
    private DelayLoadDialog loadDialog;

    // Announces joining the live room once the player has had time to start
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IMChatManager.getInstances().getImGroupChat()
                    .sendCustomChat(roomId, new JsonMsgUtils().createJoinLiveMsgJson(roomId), null);
        }
    };

    /**
     * Receives broadcasts registered in onCreate; the appreciation notice is shown as a success
     * toast.
     */
    @Override
    public void onMessage(int receiveType, Bundle bundle) {
        switch (receiveType) {
            case NotifyContaces.DIRECT_SEED_APPRECIATE:
                ToastUtils.showToast("成功赞赏！！");
                break;
            case 22:
                if (bundle != null) {
                    boolean isPlay = bundle.getBoolean("isPlaying");
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the early-finish return, and removed again in onDestroy.
        BroadNotifyUtils.addReceiver(this);

        setContentView(R.layout.activity_direct_seeding);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        roomId = getIntent().getStringExtra("roomId");
        title = getIntent().getStringExtra("title");

        // Only id and url are required; roomId and title are not checked.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(url)) {
            ToastUtils.showToast("数据错误！！");
            finish();
            return;
        }

        initPlayer();

        logger.test_i("DirectSeeding : ", id + " ** "+ id);

        // Message 1 is the delayed join announcement; closePlayer removes it so a quick exit does
        // not send a join after leaving.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    private void initPlayer() {
        menuView.initSeedData(id, roomId, title);
        menuView.setOnSeedPlayerListener(this);

        // The first call builds and configures the manager, and any later call only restarts
        // playback.
        if (playerManager == null) {
            playerManager = new SeedPlayerManager(this, seedPlayerView);
            playerManager.registerKey(DNEApplication.getContext());

            // Whether to check for Wi-Fi follows the stored watch-limit setting.
            playerManager.setIsCheckWifi(LoadStore.getInstances().getWatchLimit());
            playerManager.setAllowPlay(false);
            playerManager.setPlayUrl(url);
            playerManager.setAllowPlay(true);
            playerManager.createVideoSurface();

            loadDialog = new DelayLoadDialog(this);

            // The status request has no response listener, so its result never reaches the
            // callbacks below; only the count request does.
            updateStatus();

        } else {
            playerManager.startPlay();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // Any return to portrait hides the stop page and forces landscape again, keeping the
            // player in landscape.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                logger.e(" ------ 横屏状态 ------ ");
            } else if (this.getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_PORTRAIT) {
                logger.e(" ------ 竖屏状态 ------ ");
                stopTypePage.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced with the exit confirmation, so the back key never finishes
        // the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePlayer();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void closePlayer() {
        RemindDialog remindDialog = new RemindDialog(this);
        remindDialog.setTitle("温馨提示");
        remindDialog.setMessage("是否确定要退出当前直播？");
        remindDialog.showAllButton();
        remindDialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isEnterButton) {
                // Cancel only closes the dialog; confirming stops playback and starts the exit
                // sequence.
                if (isEnterButton) {
                    handler.removeMessages(1);
                    playerManager.stopPlay();
                    UpdateCountSeedRequest countSeedRequest = new UpdateCountSeedRequest();
                    countSeedRequest.setOnResponseListener(DirectSeedingActivity.this);
                    countSeedRequest.setLiveId(id);
                    // This request's onStart shows the loading dialog, and onSuccess or onFailure
                    // carries the exit through.
                    countSeedRequest.executePost();
                }
            }
        });
        remindDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerManager.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        playerManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerManager.onStop();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early finish in onCreate, where the manager was never built.
        if (playerManager != null)
            playerManager.onDestory();
        super.onDestroy();
        menuView.onDestory();
        BroadNotifyUtils.removeReceiver(this);
    }

    private void updateStatus() {
        UpdateStatusSeedRequest statusSeedRequest = new UpdateStatusSeedRequest();
        statusSeedRequest.setLiveId(id);
        statusSeedRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
        // loadDialog exists here because initPlayer ran before any exit could be confirmed.
        loadDialog.setMessage("正在退出当前直播...");
        loadDialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failed count update skips the chat leave message and the group quit.
        loadDialog.dismiss();
        finish();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Both the sent and the error callbacks quit the group, so a failed leave message still
        // lets the activity finish.
        IMChatManager.getInstances().getImGroupChat()
                .sendCustomChat(roomId, new JsonMsgUtils().createLeaveLiveMsgJson(roomId),
                new IMChatNewMsg.OnImChatNewMsgListener() {
                    @Override
                    public void imChatNewMsg(ChatMsgInfo msgInfo) {
                        quitGroupLive();
                    }

                    @Override
                    public void sendError(int errorCode, String code) {
                        quitGroupLive();
                    }
                });
    }

    private void quitGroupLive() {
        // The dialog is dismissed and the activity finished only when the quit callback fires.
        IMChatManager.getInstances().getImGroupChat().quitGroup(roomId, new OnIMChatListener() {
            @Override
            public void imChat(IMChatInfo info) {
                loadDialog.dismiss();
                finish();
            }
        });
    }
}
