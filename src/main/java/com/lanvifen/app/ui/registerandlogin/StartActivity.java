/*
 * Runs the app's startup sequence. On Android 6 and later it opens the system write-settings
 * screen once, then asks for all manifest permissions. Whether they are granted or denied, it
 * initializes the SDKs and starts a chain of requests. The activity is the listener for every
 * request, and each response is routed by its request type. The module check (type 2), whether it
 * succeeds or fails, leads to the address list request. The province list is then stored in the
 * background and auto-login runs. Login (type 1) then opens the main, login or guide screen and
 * finishes this activity.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.lanvifen.app.DNEApplication;
import com.lanvifen.app.R;
import com.lanvifen.app.api.dao.PlaceStoreUtils;
import com.lanvifen.app.api.http.request.AddressListRequest;
import com.lanvifen.app.api.http.request.ModuleCheckRequest;
import com.lanvifen.app.api.http.request.loginregister.LoginRequest;
import com.lanvifen.app.api.imsdk.IMChatManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.manager.LBSManager;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.utils.permission.PermissionsManager;
import com.lanvifen.app.utils.permission.PermissionsResultAction;
import com.lanvifen.app.widget.directseed.player.BasePlayerAdmin;
import com.lanvifen.app.widget.pwplace.data.ProvinceInfo;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.AppUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.umengs.library.UMManagerAPI;

import java.util.List;

/**
 *  启动页面
 */

public class StartActivity extends BaseActivity implements OnResponseListener{

    /**
     * Matched in onActivityResult to recognise the return from the write-settings screen.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS = 1;

    /**
     * Guards initData so SDK setup and the module check run only once. onResume and both
     * permission callbacks can all reach initData.
     */
    private boolean isRuning = false;
    /**
     * Keeps the permission request to a single start per activity instance, because onResume fires
     * again after each system dialog or screen closes.
     */
    private boolean isResumePermission = false;
    /**
     * Set once the write-settings screen has been opened, so it is only shown a single time.
     */
    private boolean isWriteSettingsAsked = false;

    /**
     * Only sets up the layout and fullscreen window; all startup work waits for onResume, so it
     * follows the permission steps.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("StartActivity" , " StartActivity onResume !! ");

        // Below Android 6, permissions are granted at install time, so startup goes straight to
        // initData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            initData();
        } else {
            // Write-settings access is asked for once before the other permissions are requested.
            // Without it the system screen opens, and this check runs again when the user comes
            // back.
            if (Settings.System.canWrite(this) || isWriteSettingsAsked){
                requestPermissions();
            } else {
                // Set before leaving, so that when the user returns onResume moves on to
                // requestPermissions instead of opening the screen again, even if access was
                // refused.
                isWriteSettingsAsked = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package URI makes the settings screen show this app's entry.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (!isRuning){
            isRuning = true;
            //初始化IM SDK
            IMChatManager.getInstances().init(DNEApplication.getContext());
            //初始化地图定位SDK
            LBSManager.getInstance().init(DNEApplication.getContext());
            //初始化极光推送SDK
            JPushInterface.init(DNEApplication.getContext());
            // Keeps push logging off.
            JPushInterface.setDebugMode(false);
            //初始化友盟SDK
            UMManagerAPI.getInstances().initShareToken(DNEApplication.getContext()) ;
            //初始化视频播放Key
            BasePlayerAdmin.registerKey(DNEApplication.getContext());

            //启动定位服务
            LBSManager.getInstance().startLocation();

            //模块更新版本标识查询
            ModuleCheckRequest checkRequest = new ModuleCheckRequest() ;
            // Request type 2 makes onSuccess and onFailure handle this response in their case 2
            // branch.
            checkRequest.setOnResponseListener(this);
            checkRequest.setRequestType(2);
            checkRequest.setVersionName(AppUtils.getVersion(this));
            checkRequest.executePost();
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        // Any request type other than 0, 1 or 2 is ignored. A failed module check (case 2) does
        // not stop startup, since the address list is requested anyway. A failed address list
        // (case 0) still goes on to auto-login.
        switch (response.getRequestType()) {
            case 0:
                autoLogin();
                break;
            case 1:
                ToastUtils.showToast("自动登录失败！！");
                jumpToNext();
                break;
            case 2:     //模块更新版本标识号查询
                AddressListRequest plateListRequest = new AddressListRequest() ;
                plateListRequest.setOnResponseListener(this);
                plateListRequest.executePost();
                break ;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 0:
                // Null data means there is no province list to store, so the write is skipped and
                // login follows at once.
                if (response.getData() == null){
                    autoLogin() ;
                } else {
                    // The response data for this case is treated as a list of ProvinceInfo.
                    List<ProvinceInfo> infos = (List<ProvinceInfo>) response.getData();
                    //写入地域数据
                    new WriteDateTask().execute(infos);
                }
                break;
            case 1:
                // After a successful login the stored login state picks the main or the login
                // screen. Finishing removes the start screen from the back stack.
                if(LoadStore.getInstances().isLogin()) {
                    UISkipUtils.startMainActiivty(this);
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                finish() ;
                break;
            case 2:     //模块更新版本标识号查询
                AddressListRequest plateListRequest = new AddressListRequest() ;
                plateListRequest.setOnResponseListener(this);
                plateListRequest.executePost();
                break ;
        }
    }

    /**
     * Inserts the province list off the main thread. onPostExecute then runs on the main thread
     * and continues with autoLogin, so login always waits for the write. The result is always
     * true.
     */
    private class WriteDateTask extends AsyncTask<List<ProvinceInfo>, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(List<ProvinceInfo>... params) {
            List<ProvinceInfo> infos = params[0];
            PlaceStoreUtils.getInstance().insetAllPlaceData(infos);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            autoLogin();
        }
    }

    /**
     * Both the stored account and the stored password must be non-empty; otherwise no request is
     * sent and jumpToNext runs. The stored password is passed unchanged to setPwdMd5.
     */
    private void autoLogin() {
        String account = LoadStore.getInstances().getAccount() ;
        String pwd = LoadStore.getInstances().getPwd() ;
        if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            LoginRequest loginRequest = new LoginRequest() ;
            loginRequest.setOnResponseListener(this);
            loginRequest.setRequestType(1);
            loginRequest.setAccount(account);
            loginRequest.setPwdMd5(pwd);
            loginRequest.executePost();
        } else {
            jumpToNext();
        }
    }

    /**
     * 跳转到登录页面   or   导航页面
     */
    protected void jumpToNext() {
        // The first-start flag is read before it is cleared below, so the guide screen appears
        // only until this method has run once.
        if(LoadStore.getInstances().getFirstStart()) {
            //app 导航界面
            UISkipUtils.startLoginGuideActivity(this);
        } else {
            //登录页面
            UISkipUtils.startLoginActivity(this , false);
        }
        LoadStore.getInstances().setFirstStart(false);
        finish();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions(){
        Log.i("StartActivity", " StartActivity requestPermissions : " + isResumePermission);
        if (! isResumePermission){
            isResumePermission = true ;
            // Both callbacks call initData, so startup continues even when a permission is denied.
            // The isRuning guard makes any repeated callback harmless.
            PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(StartActivity.this, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    logger.w("onGranted : " + true);
                    initData() ;
                }

                @Override
                public void onDenied(String permission) {
                    logger.w("onDenied : " + permission);
                    initData() ;
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to PermissionsManager so it can call the pending
        // PermissionsResultAction.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If access was granted, the permission request starts here. If not, only a log entry is
        // written. The onResume that follows, with isWriteSettingsAsked set, then calls
        // requestPermissions, which isResumePermission keeps from running twice.
        if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            if (Settings.System.canWrite(this)) {
                requestPermissions();
                logger.w("申请成功，申请其他权限");
            } else {
                logger.w("未成功，退出APP");
            }
        }
    }
}
