/*
 * Lets a user reset a password by phone. A code request and a reset request share this activity as
 * their listener, and their responses are told apart by request type: 1 for the code and 2 for the
 * reset. Clicking the code label sends the code request; its success starts a countdown that
 * disables and relabels the label until it ends. The submit button validates the fields in order,
 * then sends the reset request. A loading dialog shows while the reset runs, and a successful
 * reset closes the screen.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.loginregister.ResetPwdRequest;
import com.lanvifen.app.api.http.request.loginregister.VerifyCodeRequest;
import com.lanvifen.app.api.util.CountDownUtils;
import com.lanvifen.app.utils.ValidateUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * 忘记密码
 */
public class ResetPasswordActivity extends BaseActivity implements OnResponseListener,CountDownUtils.OnCountDownUpdateListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_confirm)
    EditText passwordConfirm;
    @BindView(R.id.code_tv)
    TextView codeText;
    @BindString(R.string.rs_codeText1)
    String rs_codeText1;
    @BindString(R.string.rs_codeText)
    String rs_codeText;
    private CountDownUtils countDownUtils;
    /**
     * Request type 1 lets onSuccess recognise its responses. The setType(2) call in getCode is a
     * separate setting from this request type.
     */
    private VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
    private ResetPwdRequest resetPwdRequest = new ResetPwdRequest();
    /**
     * Created in onCreate. It is shown only for reset requests but dismissed on every failure.
     */
    private DelayLoadDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        navigationView.setTitle("重设密码");
        navigationView.setLineVisbility(View.GONE);
        verifyCodeRequest.setRequestType(1);
        verifyCodeRequest.setOnResponseListener(this);
        resetPwdRequest.setRequestType(2);
        resetPwdRequest.setOnResponseListener(this);
        dialog = new DelayLoadDialog(this);
    }

    /**
     * One handler serves both views, and the switch routes by view id.
     */
    @OnClick({R.id.code_tv, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_tv:
                getCode();
                break;
            case R.id.register:
                resetPwd();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtils.showToast("手机号码不能为空");
            return;
        }
        if (ValidateUtils.checkPhoneNum(phone.getText().toString())) {
            verifyCodeRequest.setPhone(phone.getText().toString().trim());
            // Type 2 here, where the register screen uses 1.
            verifyCodeRequest.setType(2);
            verifyCodeRequest.executePost();
        } else {
            ToastUtils.showToast("手机号码格式不正确");
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        String phoneNum = getViewStr(phone);
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast("请输入手机号！");
            return;
        }
        if (!ValidateUtils.checkPhoneNum(phoneNum)) {
            ToastUtils.showToast("手机号码只能是11位！");
            return;
        }
        // Unlike the register screen, the code is not compared locally here; it is only checked
        // for emptiness and then sent with the reset request.
        String codeNum = getViewStr(code);
        if (TextUtils.isEmpty(codeNum)) {
            ToastUtils.showToast("请输入验证码！");
            return;
        }
        String etPassword = getViewStr(password);
        if (TextUtils.isEmpty(etPassword)) {
            ToastUtils.showToast("请输入密码！");
            return;
        }
        int length = etPassword.length();
        // Length only: "abc12" (5) is rejected, while 6 to 20 characters pass.
        if (length < 6 || length > 20) {
            ToastUtils.showToast("请输入6-20位数字或字母！");
            return;
        }

        String confirmPassword = getViewStr(passwordConfirm);
        // The password is already known to be non-empty here, so an empty confirmation fails this
        // check.
        if (!TextUtils.equals(etPassword,confirmPassword)) {
            ToastUtils.showToast("密码输入不一致！");
            return;
        }

        resetPwdRequest.setUserName(phoneNum);
        resetPwdRequest.setNewPwd(etPassword);
        resetPwdRequest.setCode(codeNum);
        resetPwdRequest.setType(2);
        resetPwdRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only the reset shows the dialog; the code request runs without it.
        if(response.getRequestType() == 2) {
            dialog.setMessage("正在重设密码...");
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Covers a failed reset. For a failed code request the dialog was never shown, and
        // dismissing it then does nothing.
        dialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A response whose type is neither 1 nor 2 falls through without any action.
        switch (response.getRequestType()) {
            case 1:
                ToastUtils.showToast("验证码已发送至手机！");
                codeText.setClickable(false);
                codeText.setText("60s重获");
                codeText.setTextColor(getResColor(R.color.font_gray));
                // Created once and reused, so later code requests restart the same countdown
                // without re-registering the listener.
                if (countDownUtils == null) {
                    countDownUtils = new CountDownUtils(60, 1, 1);
                    countDownUtils.setOnCountDownUpdateListener(this);
                }
                countDownUtils.startCountDown();
                break;
            case 2:
                dialog.dismiss();
                ToastUtils.showToast("密码重置成功，请重新登录");
                finish();
                break;
        }
    }

    @Override
    public void countDownUpdate(final boolean isEnd, final int number) {
        // Label updates are posted to the UI thread, whichever thread the countdown calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEnd) {
                    countDownUtils.stopCountDown();
                    codeText.setClickable(true);
                    codeText.setText(rs_codeText);
                    codeText.setTextColor(getResColor(R.color.color_theme));
                } else {
                    codeText.setText(String.format("%ss重获", number));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 from an activity started for result is passed on to this screen's
        // own caller, and this screen closes, so the chain unwinds together.
        if(resultCode == 100) {
            setResult(100);
            finish();
        }
    }

}
