/*
 * Shows one blocking prompt, chosen by the integer "type" extra. Type 0 tells the user the account
 * signed in on another device and then logs out; type 1 offers to install a downloaded package
 * whose path arrives in the "installPath" extra. Both dialogs are created once in onCreate and
 * shown from onResume, so the activity expects a "type" extra. The logout runs in two steps: the
 * confirm click shows a non-cancelable progress dialog, and the handler finishes the work two
 * seconds later when message 1 arrives.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.services.UpdateVersionService;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.manager.AppSkipManager;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.dialog.RemindDialog;

import java.io.File;

/**
 * 强制退出
 * 1、本app已在其他设备登录
 */
public class ForceLogoutActivity extends BaseActivity {

    /**
     * Handles only message 1, which the logout confirmation posts with a 2000 ms delay; any other
     * code falls through the switch and does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Closes the progress dialog opened in showOtherDeviceLogin before the
                    // activity stack is torn down.
                    dialog.dismiss();

                    // The local user cache and the login flag are both reset before the login
                    // screen opens, so that screen starts with no previous session.
                    UserUtils.getIntances().clearUserData();//清除本地用户缓存数据

                    LoadStore.getInstances().setIsLogin(false);
                    // This activity is taken out of the manager's list before finishAllActivity,
                    // so it stays alive to launch the login screen and then ends itself through
                    // the explicit finish below.
                    AppSkipManager.removeActivity(ForceLogoutActivity.this);
                    AppSkipManager.finishAllActivity();

                    UISkipUtils.startLoginActivity(ForceLogoutActivity.this, false);
                    finish();
                    break;
            }
        }
    };

    /**
     * One dialog serves both prompt types; its title, message and listener are set each time a
     * prompt is shown.
     */
    private RemindDialog remindDialog;
    private DelayLoadDialog dialog;

    /**
     * Read from the "type" extra, where -1 means the extra was absent.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            finish();
        }
        remindDialog = new RemindDialog(this);
        dialog = new DelayLoadDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this activity shows the chosen prompt again.
        switch (type) {
            case 0://在其他设备登录
                showOtherDeviceLogin();
                break;
            case 1://安装新版本
                // With no extras the activity finishes without a dialog; a missing "installPath"
                // defaults to "", which showNewVersionInstallDialog also treats as a reason to
                // finish.
                Bundle bundle = getIntent().getExtras();
                if (bundle == null) {
                    finish();
                    return;
                }
                String installPath = bundle.getString("installPath", "");
                showNewVersionInstallDialog(installPath);
                break;
        }
    }

    /**
     * 显示安装包
     */
    private void showNewVersionInstallDialog(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            finish();
        } else {
            remindDialog.setTitle("温馨提示");
            remindDialog.setMessage("新版本下载完成，是否安装？");
            remindDialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
                @Override
                public void remindDialogClick(boolean isEnterButton) {
                    // Either button closes the activity, but only the confirm button starts
                    // installing the file at filePath.
                    if (isEnterButton) {
                        File file = new File(filePath);
                        UpdateVersionService.installApk(file, ForceLogoutActivity.this);
                    }
                    finish();
                }
            });
            remindDialog.show();
        }
    }

    /**
     * 当前账号在其他设备登录
     */
    private void showOtherDeviceLogin() {
        remindDialog.setTitle("温馨提示");
        remindDialog.setMessage("当前帐号在其他设备登录，请重新登录!!");
        // A single button and a non-cancelable dialog leave confirming as the only way forward.
        remindDialog.showOnlyButton(true);
        remindDialog.setCancelable(false);
        remindDialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isEnterButton) {
                if (isEnterButton) {
                    dialog.setMessage("正在退出设备...");
                    dialog.setCancelable(false);
                    dialog.show();
                    // Message 1 after 2000 ms keeps the "正在退出设备..." dialog on screen before the
                    // handler clears the session.
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
            }
        });
        remindDialog.show();
    }
}
