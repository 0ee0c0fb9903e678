/*
 * Collects a phone number and password, checks them locally and posts a LoginRequest. This
 * activity is the request's listener: onStart shows a progress dialog, and onFailure or onSuccess
 * closes it. After success, a user whose stored position is empty goes to identity selection with
 * the entered phone, password and user code, and any other user goes to the main screen. Leaving
 * through the cancel icon or the back key clears the login flag and, unless the activity was
 * started with "fromFlag" true, opens the main screen first.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.loginregister.LoginRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.utils.ValidateUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.VerifyUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;
import com.umengs.library.analytics.UmStateUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;

    private LoginRequest request = new LoginRequest();
    private DelayLoadDialog dialog;
    /**
     * True when the caller passed "fromFlag" as true; leaving the login screen then only finishes
     * it instead of also starting the main activity.
     */
    private boolean fromFlag;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        fromFlag = getIntent().getBooleanExtra("fromFlag", false);
        dialog = new DelayLoadDialog(this);
        navigationView.setTitle("登录");
        navigationView.setLineVisbility(View.GONE);
        navigationView.setImageLeftBtn(R.mipmap.icon_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadStore.getInstances().setIsLogin(false);
                if (!fromFlag) {
                    UISkipUtils.startMainActiivty(LoginActivity.this);
                }
                finish();
            }
        });
        request.setOnResponseListener(this);
        // Prefills the phone field with the account saved in LoadStore.
        phone.setText(LoadStore.getInstances().getAccount());
    }

    @OnClick({R.id.action_login_btn})
    public void login() {
        // The checks run in order: empty, VerifyUtils mobile pattern, then the ValidateUtils
        // 11-digit check. The first one that fails shows its toast and stops, and the password is
        // read only after the phone number passes all three.
        String account = getViewStr(phone);
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("请输入手机号！");
        } else if (!VerifyUtils.isMobileNO(account)) {
            ToastUtils.showToast("请输入正确的手机号！！");
        } else if (!ValidateUtils.checkPhoneNum(phone.getText().toString()))
            ToastUtils.showToast("手机号码必须为11位");
        else {
            String pwd = getViewStr(password);
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast("请输入密码！");
            } else {
                // The same request object is reused for every attempt; the account and password
                // are overwritten on each tap.
                request.setAccount(account);
                request.setPwd(pwd);
                request.executePost();
            }
        }
    }

    @OnClick({R.id.action_register_tv})
    public void register() {
        UISkipUtils.startRegisterActivity(this);
    }

    @OnClick({R.id.action_forget_pwd_tv})
    public void forgetPwd() {
        UISkipUtils.startResetPasswordActivity(this);
    }

    @Override
    public void onStart(BaseResponse response) {
        dialog.setMessage("正在登录...");
        dialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        dialog.dismiss();
        // Shows the error message carried in the server response.
        ToastUtils.showToast(response.getError_msg());

    }

    @Override
    public void onSuccess(BaseResponse response) {
        dialog.dismiss();
        // The user info is read from UserUtils after the response arrives, and an empty position
        // decides whether the user must still pick an identity before entering the app.
        if (TextUtils.isEmpty(UserUtils.getIntances().getUserInfo().getPosition())) {
            UISkipUtils.startSelectIdentityActivity(this, getViewStr(phone), getViewStr(password), UserUtils.getIntances().getUserInfo().getCode(), 1);
        } else {
            ToastUtils.showToast("登录成功");
            // Records the sign-in in analytics under the entered phone number.
            UmStateUtils.getInstances().accountIn(getViewStr(phone));
            UISkipUtils.startMainActiivty(this);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same handling as the cancel icon. Returning true consumes the
        // event, so the default back behavior never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoadStore.getInstances().setIsLogin(false);
            if (!fromFlag) {
                UISkipUtils.startMainActiivty(this);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
