/*
 * Checks a server for the latest app version and, when the reported version name differs from the
 * installed one, asks the user whether to update. checkNewVersion sends a CheckVersionRequest
 * whose listener compares UpdateVersionInfo.getItemName() with getVersion(); a mismatch opens
 * showCheckNewVersion, and confirming hands the version name and download path to
 * UpdateVersionService. When isBecomeSilent is true, a loading dialog and toast messages report
 * the progress and result of the check.
 */
package com.lanvifen.app.services;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanvifen.app.api.http.request.CheckVersionRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.lorvatia.library.widget.dialog.RemindDialog;

/** 获取最新版本信息 */
public class UpdateVersionAPI {

    private Logger logger = new Logger(getClass().getSimpleName());
    public static UpdateVersionAPI updateVersionAPI = null;

    /**
     * Lazily creates one shared instance on the first call and returns that same object on later
     * calls.
     */
    public static UpdateVersionAPI getInstance() {
        if (updateVersionAPI == null) {
            updateVersionAPI = new UpdateVersionAPI();
        }
        return updateVersionAPI;
    }

    public void checkNewVersion(Activity context, String appName) {
        // Delegates with isBecomeSilent false, so no loading dialog or toasts appear and only a
        // found update shows the prompt.
        checkNewVersion(context, appName, false);
    }

    private DelayLoadDialog loadDialog;

    public void checkNewVersion(final Activity context, final String appName, final boolean isBecomeSilent) {
        if (isBecomeSilent) {
            loadDialog = new DelayLoadDialog(context);
        }
        // Copies the field into a final local so the anonymous listener keeps the dialog created
        // for this call, even if a later call replaces the field.
        final DelayLoadDialog loadDialog = this.loadDialog;
        CheckVersionRequest request = new CheckVersionRequest();
        request.setOnResponseListener(new OnResponseListener() {

            @Override
            public void onStart(BaseResponse response) {
                if (isBecomeSilent) {
                    loadDialog.setMessage("正在检查版本...");
                    loadDialog.show();
                }
            }

            @Override
            public void onFailure(BaseResponse response) {
                if (isBecomeSilent) {
                    loadDialog.dismiss();
                    ToastUtils.showToast(response.getError_msg());
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (isBecomeSilent) {
                    loadDialog.dismiss();
                }
                // Only an UpdateVersionInfo payload is handled; any other data ends the check
                // without feedback.
                if (response.getData() != null && response.getData() instanceof UpdateVersionInfo) {
                    UpdateVersionInfo info = (UpdateVersionInfo) response.getData();
                    String oldVersionName = getVersion(context);
                    logger.i("oldVersionName : " + oldVersionName + " && newVersionName : " + info.getItemName());
                    // Any difference counts as an update, not just a higher version: installed
                    // "1.2" against server "1.1" also opens the prompt.
                    if (!TextUtils.equals(oldVersionName, info.getItemName())) {
                        showCheckNewVersion(context, appName, info.getItemName(), info.getPath());
                    } else {
                        if (isBecomeSilent) {
                            ToastUtils.showToast("已是最新版本！");
                        }
                    }
                }
            }
        });
        request.execute();
    }

    private void showCheckNewVersion(final Activity context, final String appName, final String versionName, final String downUrl) {
        StringBuffer sb = new StringBuffer();
        sb.append("发现最新版本v").append(versionName).append("\n");
        sb.append("是否更新版本?");
        RemindDialog dialog = new RemindDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setMessage(sb.toString());
        dialog.showAllButton();
        dialog.setOnRemindDialogClickListener(new RemindDialog.OnRemindDialogClickListener() {

            @Override
            public void remindDialogClick(boolean isEnterButton) {
                // Only the confirm button starts the download; the other button does nothing here.
                if (isEnterButton) {
                    UpdateVersionService.startUpdateService(context, appName, versionName, downUrl);
                }
            }
        });
        dialog.show();
    }

    public String getVersion(Activity context) {
        // Falls back to "1.0" if the package lookup throws, so the comparison still runs against
        // that default.
        String versionName = "1.0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
