/*
 * Serves as a settings hub. Its rows open other screens, toggle a Wi-Fi-only flag kept in
 * LoadStore, share a register link that carries the user id, and start logout. On create it sends
 * a CheckVersionRequest, and on success it compares the installed version name with the server's
 * to set the version label. Logout runs as a confirm dialog, then a loading dialog, then a delayed
 * message 1 to the handler. The handler clears the analytics account, the contribution-point
 * table, the user data and the login flag, then closes all activities and opens login. A true
 * "isStudent" extra hides the payment-password and controls rows.
 */
package com.lanvifen.app.ui.personalcenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.dao.CommPointStoreUtils;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.CheckVersionRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.manager.ShareManager;
import com.lanvifen.app.services.UpdateVersionAPI;
import com.lanvifen.app.services.UpdateVersionInfo;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lanvifen.app.widget.webs.WebCommentActivity;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.manager.AppSkipManager;
import com.lorvatia.library.widget.SwitchButton;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.dialog.RemindDialog;
import com.umengs.library.analytics.UmStateUtils;

/**
 * 功能: 更多设置界面
 */
public class SystemSettingActivity extends BaseActivity implements OnResponseListener {
    @BindView(R.id.nv)
    NavigationView navigationView;

    @BindView(R.id.sb_limit)
    SwitchButton wifiSwitchSB;
    @BindView(R.id.version_tv)
    TextView tvVersion;

    private RemindDialog remindDialog;
    private Intent intent;
    private DelayLoadDialog dialog;

    private CheckVersionRequest request = new CheckVersionRequest();

    /**
     * Read from LoadStore in onCreate and written back on each toggle, so the switch, this field
     * and the stored value stay equal.
     */
    private boolean isLimit;//是否只在WiFi模式下使用流量

    /**
     * Only message code 1 is handled; it is posted by the logout confirmation with a 2000 ms
     * delay, and any other code does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Closes the loading dialog that the logout confirmation opened.
                    dialog.dismiss();
                    // Stored account state is cleared before any activity closes, so the login
                    // screen starts with no saved user and the login flag false.
                    UmStateUtils.getInstances().accountOff();
                    //清空贡献点表
                    CommPointStoreUtils.getInstances().deleteTableName();
                    //退出登入
                    UserUtils.getIntances().clearUserData();
                    //将是否登入设为false
                    LoadStore.getInstances().setIsLogin(false);
                    // This activity is taken off the manager's list before finishAllActivity, then
                    // closes itself with finish() after starting the login screen.
                    AppSkipManager.removeActivity(SystemSettingActivity.this);
                    //退出所有的Activity
                    AppSkipManager.finishAllActivity();
                    UISkipUtils.startLoginActivity(SystemSettingActivity.this, false);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);

        remindDialog = new RemindDialog(this);
        dialog = new DelayLoadDialog(this);

        navigationView.setTitle("更多设置");
        isLimit = LoadStore.getInstances().getWatchLimit();

        setSwitchStatus();

        // Defaults to false, so without the extra both rows stay visible.
        boolean isStudent = getIntent().getBooleanExtra("isStudent", false);
        if (isStudent) {
            findViewById(R.id.rl_change_payment_psw).setVisibility(View.GONE);
            findViewById(R.id.controls).setVisibility(View.GONE);
        }
        request.setOnResponseListener(this);
        // Runs on every create; onFailure is empty, so on failure the version label keeps its
        // layout text.
        request.execute();

    }

    private void setSwitchStatus() {
        if (isLimit) wifiSwitchSB.openSwitch();
        else wifiSwitchSB.closeSwitch();
    }

    @OnClick({R.id.rl_change_payment_psw, R.id.rl_feedback, R.id.rl_about_us
            , R.id.rl_share_app, R.id.rl_use_instructions, R.id.rl_version
            , R.id.rl_shipment_address, R.id.sb_limit, R.id.btn_logout})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_change_payment_psw://重设支付密码
                UISkipUtils.startResetPwActivity(this);
                break;
            case R.id.rl_feedback:
                intent = new Intent(SystemSettingActivity.this, FeedbackActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_about_us:
                UISkipUtils.startWebCommentActivity(this, WebCommentActivity.WEBS_ACTION_ABOUTUS);
                break;
            case R.id.rl_share_app://分享应用
                // The shared link is the register URL with "?id=" and the current user's id, so it
                // reads the stored user info at click time.
                ShareManager.getInstances().openShareUrlAsImage(this, navigationView, "动能社区", HttpUrlManager.shareRegisterUrl + "?id=" + UserUtils.getIntances().getUserInfo().getId(),
                        R.mipmap.icon_logo_share);
                logger.w(HttpUrlManager.shareRegisterUrl + "?id=" + UserUtils.getIntances().getUserInfo().getId());
                break;
            case R.id.rl_use_instructions://使用说明
                UISkipUtils.startWebCommentActivity(this, WebCommentActivity.WEBS_ACTION_USEING);
                break;
            case R.id.rl_version://检测版本
                UpdateVersionAPI.getInstance().checkNewVersion(this, getResString(R.string.app_name), true);
                break;
            case R.id.rl_shipment_address://收货地址管理
                UISkipUtils.startReceiverAddressActivity(this, 0);
                break;
            case R.id.sb_limit://只在WiFi模式下使用流量
                // Flip the flag, update the switch to match, then persist the new value.
                isLimit = !isLimit;
                setSwitchStatus();
                LoadStore.getInstances().setWatchLimit(isLimit);
                break;
            case R.id.btn_logout://退出当前账号
                remindDialog.setTitle("温馨提示");
                remindDialog.setMessage("是否确定要退出当前账号？");
                remindDialog.showAllButton();
                remindDialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
                    @Override
                    public void remindDialogClick(boolean isEnter) {
                        if (isEnter) {
                            dialog.setMessage("正在退出登录...");
                            dialog.show();
                            // The logout work is deferred by 2000 ms, with the loading dialog
                            // shown meanwhile; cancelling the dialog posts nothing.
                            handler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }
                });
                remindDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A confirmed logout still runs; only its dialog goes with the window.
        if (dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onStart(BaseResponse response) {

    }


    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {

        if (response.getData() != null && response.getData() instanceof UpdateVersionInfo) {
            UpdateVersionInfo info = (UpdateVersionInfo) response.getData();

            String oldVersionName = UpdateVersionAPI.getInstance().getVersion(this);
            logger.i("oldVersionName : " + oldVersionName + " && newVersionName : " + info.getItemName());

            // Any difference in the two names counts as new, with no ordering: installed "1.2"
            // against server "1.1" still shows "发现新版本". Equal names show "最新".
            boolean isNewVersion = !TextUtils.equals(oldVersionName, info.getItemName());

            tvVersion.setTextColor(getResColor(isNewVersion ? R.color.font_red : R.color.color_6EA9FF));
            tvVersion.setText(isNewVersion ? "发现新版本" : "最新");

        }

    }
}
