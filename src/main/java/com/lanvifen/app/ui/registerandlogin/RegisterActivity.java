/*
 * Collects a phone number, SMS code, password and agreement tick for sign-up, then hands them to
 * the identity-choice screen. Tapping the code label sends a VerifyCodeRequest. Its success
 * callback stores the returned code in serverCode and starts a shared countdown, whose updates
 * relabel the label and later re-enable it. register() checks the fields in order and stops at the
 * first failure with a toast. The entered code must match serverCode, which is only set after a
 * successful code request.
 */
package com.lanvifen.app.ui.registerandlogin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.loginregister.VerifyCodeRequest;
import com.lanvifen.app.api.util.CountDownUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.utils.ValidateUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;

public class RegisterActivity extends BaseActivity implements OnResponseListener,CountDownUtils.OnCountDownUpdateListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.agree)
    CheckBox agree;
    @BindView(R.id.code_tv)
    TextView codeText;
    @BindString(R.string.rs_codeText1)
    String rs_codeText1;
    @BindString(R.string.rs_codeText)
    String rs_codeText;
    /**
     * Built with the activity and wired in onCreate. This activity is the only listener and does
     * not check request type, so every success is treated as a sent code.
     */
    private VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
    private CountDownUtils countDownUtils;
    /**
     * Null until the first successful code request. While it is null, the code check in register()
     * always fails.
     */
    private String serverCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        navigationView.setTitle("注册");
        navigationView.setLineVisbility(View.GONE);
        verifyCodeRequest.setOnResponseListener(this);
        // Type 1 is sent with each code request from this screen; the reset-password screen sets
        // type 2 instead.
        verifyCodeRequest.setType(1);
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.user_agree)
    public void UserAgree() {
        UISkipUtils.startPublicDetailActivity(this, "用户协议");
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.code_tv)
    public void codeText() {
        // The emptiness check reads the raw text, while the request is given the trimmed number.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtils.showToast("请输入手机号！");
        } else {
            if (ValidateUtils.checkPhoneNum(phone.getText().toString())) {
                verifyCodeRequest.setPhone(phone.getText().toString().trim());
                verifyCodeRequest.executePost();
            } else {
                ToastUtils.showToast("请输入正确的手机号！");
            }
        }
    }

    /**
     * 注册并选择身份
     */
    @OnClick(R.id.register)
    public void register() {
        String phoneNum = getViewStr(phone);
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast("请输入手机号！");
            return;
        }
        if (!ValidateUtils.checkPhoneNum(phoneNum)) {
            ToastUtils.showToast("请输入正确的手机号！");
            return;
        }
        String codeNum = getViewStr(code);
        if (TextUtils.isEmpty(codeNum)) {
            ToastUtils.showToast("请输入验证码！");
            return;
        }
        // Compares only against the code from the last successful response, so a newer request
        // makes an older SMS code stop matching.
        if (!TextUtils.equals(codeNum, serverCode)) {
            ToastUtils.showToast("验证码错误！");
            return;
        }
        String etPassword = getViewStr(password);
        if (TextUtils.isEmpty(etPassword)) {
            ToastUtils.showToast("请输入密码！");
            return;
        }
        // Only length is checked here: 5 characters is rejected, and anything from 6 through 20
        // passes.
        int length = etPassword.length();
        if (length < 6 || length > 20) {
            ToastUtils.showToast("请输入6-20位数字或字母！");
            return;
        }
        if (!agree.isChecked()) {
            ToastUtils.showToast("请同意该用户协议");
            return;
        }
        //跳转选择身份
        UISkipUtils.startSelectIdentityActivity(this, phoneNum,etPassword,codeNum);
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        serverCode = String.valueOf(response.getData());
        ToastUtils.showToast("验证码已发送至手机！");
        codeText.setClickable(false);
        codeText.setText("60s重获");
        codeText.setTextColor(getResColor(R.color.font_gray));
        // Created once and reused, so later code requests restart the same countdown and the
        // listener is set only once.
        if (countDownUtils == null) {
            countDownUtils = new CountDownUtils(60, 1, 1);
            countDownUtils.setOnCountDownUpdateListener(this);
        }
        countDownUtils.startCountDown();
    }

    @Override
    public void countDownUpdate(final boolean isEnd, final int number) {
        // Posts to the UI thread so the label changes happen there, whichever thread the countdown
        // reports from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEnd) {
                    countDownUtils.stopCountDown();
                    codeText.setClickable(true);
                    codeText.setText(rs_codeText);
                    codeText.setTextColor(getResColor(R.color.color_theme));
                } else {
                    // For number 42 the label reads "42s重获".
                    codeText.setText(String.format("%ss重获", number));
                }
            }
        });
    }
}
