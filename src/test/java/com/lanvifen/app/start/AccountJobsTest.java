/*
 * Walks the account screens, namely login, register, identity choice, profile completion and
 * password reset, through their input checks and backend replies. SMS codes are not typed from a
 * fixture: smsInbox swaps a listener into a screen's own code request, copying the code from the
 * reply while passing each callback on to the screen. registerCode asks for a register code
 * directly. Screens that start are followed with next or startedClass, and outcomes are read back
 * from the stored login state and the cached UserInfo.
 */
package com.lanvifen.app.start;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.http.request.loginregister.VerifyCodeRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.ui.mainactivity.MainActivity;
import com.lanvifen.app.ui.registerandlogin.LoginActivity;
import com.lanvifen.app.ui.registerandlogin.PerfectInfoActivity;
import com.lanvifen.app.ui.registerandlogin.RegisterActivity;
import com.lanvifen.app.ui.registerandlogin.ResetPasswordActivity;
import com.lanvifen.app.ui.registerandlogin.SelectIdentityActivity;
import com.lanvifen.app.utils.UISkipUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.lanvifen.app.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login checks, register, identity and profile, password reset, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        start();
    }

    /**
     * fromFlag goes in as an intent extra; the cancel test shows that false continues to
     * MainActivity as a guest, while true just finishes.
     */
    private static LoginActivity login(boolean fromFlag) {
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromFlag", fromFlag)).setup().get();
    }

    private static String startedClass(Activity screen) {
        // Waits until a started intent is queued, then consumes it, so a second call on the same
        // screen sees the next intent.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** The SMS a user reads: the code in the reply to the screen's own code request (the screen still gets the reply). */
    private static String[] smsInbox(final Activity screen) {
        // A one-slot array lets the anonymous listener write the code, and the caller can still
        // poll for it after this method returns.
        final String[] sms = new String[1];
        // The screen must implement OnResponseListener itself, or this cast throws.
        final OnResponseListener app = (OnResponseListener) screen;
        // Reads the screen's private verifyCodeRequest field by reflection. It must be called
        // after the screen is created and before the code is requested, otherwise the reply
        // reaches only the screen.
        AsyncHttpRequest request = ReflectionHelpers.getField(screen, "verifyCodeRequest");
        request.setOnResponseListener(new OnResponseListener() {
            public void onStart(BaseResponse response) {
                app.onStart(response);
            }

            public void onSuccess(BaseResponse response) {
                // String.valueOf turns null data into the text "null", so the slot is filled even
                // when the reply carries no code.
                sms[0] = String.valueOf(response.getData());
                app.onSuccess(response);
            }

            public void onFailure(BaseResponse response) {
                app.onFailure(response);
            }
        });
        return sms;
    }

    /** A register SMS code for phone, asked for as RegisterActivity asks for it. */
    private static String registerCode(String phone) {
        final String[] sms = new String[1];
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setPhone(phone);
        request.setType(1);
        request.setOnResponseListener(new OnResponseListener() {
            public void onStart(BaseResponse response) {
            }

            public void onSuccess(BaseResponse response) {
                sms[0] = String.valueOf(response.getData());
            }

            public void onFailure(BaseResponse response) {
                // A failed code request fails the test with the backend's error message, instead
                // of leaving the wait below to time out.
                throw new AssertionError(response.getError_msg());
            }
        });
        request.executePost();
        // Sends the request, then waits for the reply to fill the slot.
        idleUntil(() -> sms[0] != null);
        return sms[0];
    }

    @Test
    public void loginChecksFieldsAndRejectsWrongPassword() {
        LoginActivity login = login(false);
        // Each case fills both fields and taps login, expecting the toast of the first check that
        // fails. An empty phone is caught before the password, and a five-digit phone is caught as
        // malformed.
        String[][] cases = {{"", "123456", "请输入手机号！"}, {"12345", "123456", "请输入正确的手机号！！"},
                {"13800000001", "", "请输入密码！"}};
        for (String[] c : cases) {
            type(login, R.id.phone, c[0]);
            type(login, R.id.password, c[1]);
            click(login, R.id.action_login_btn);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The phone from the last case stays in its field and only the password changes to a wrong
        // one. The backend rejects it, so no screen starts and login stays off.
        type(login, R.id.password, "654321");
        click(login, R.id.action_login_btn);
        toast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(LoadStore.getInstances().isLogin());
    }

    @Test
    public void cancelLoginGoesOnAsGuestOrBackToCaller() {
        LoginActivity login = login(false);
        click(login, R.id.back_ibtn);
        assertEquals(MainActivity.class.getName(), startedClass(login));
        assertTrue(login.isFinishing());
        assertFalse(LoadStore.getInstances().isLogin());

        LoginActivity gated = login(true);
        // With fromFlag set, the back key finishes the screen without starting anything.
        gated.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(gated).getNextStartedActivity());
        assertTrue(gated.isFinishing());
    }

    @Test
    public void registerWithSmsCodeOpensIdentityChoice() {
        LoginActivity login = login(false);
        click(login, R.id.action_register_tv);
        RegisterActivity register = next(login);
        // The listener is swapped in before code_tv is tapped, so the reply is copied.
        String[] sms = smsInbox(register);
        type(register, R.id.phone, "13900000041");
        click(register, R.id.code_tv);
        idleUntil(() -> sms[0] != null);
        // While the countdown runs, the code button's text ends with a seconds suffix.
        assertTrue(((TextView) register.findViewById(R.id.code_tv)).getText().toString().endsWith("s重获"));
        type(register, R.id.code, sms[0]);
        type(register, R.id.password, "abc123");
        ((CheckBox) register.findViewById(R.id.agree)).setChecked(true);
        click(register, R.id.register);
        // A valid form opens SelectIdentityActivity, carrying the phone and the SMS code as
        // extras.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(SelectIdentityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000041", next.getStringExtra("phone"));
        assertEquals(sms[0], next.getStringExtra("code"));
    }

    @Test
    public void smsCodeChecks() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone, "13800000001");
        // A phone that is already registered is refused when the code is requested, so no code
        // arrives; smsInbox is attached only afterwards.
        click(register, R.id.code_tv);
        toast("该手机号已注册");
        String[] sms = smsInbox(register);
        type(register, R.id.phone, "13900000042");
        click(register, R.id.code_tv);
        idleUntil(() -> sms[0] != null);
        // Appending a digit makes the code wrong while the rest of the form stays valid, so the
        // code check is the one that fails.
        type(register, R.id.code, sms[0] + "9");
        type(register, R.id.password, "abc123");
        ((CheckBox) register.findViewById(R.id.agree)).setChecked(true);
        click(register, R.id.register);
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.phone, "13900000043");
        // Reset refuses to send a code to an unregistered phone. With a registered phone and an
        // invented code, the reset is refused and the screen stays open.
        click(reset, R.id.code_tv);
        toast("该手机号未注册");
        type(reset, R.id.phone, "13800000010");
        type(reset, R.id.code, "1234567");
        type(reset, R.id.password, "654321");
        type(reset, R.id.password_confirm, "654321");
        click(reset, R.id.register);
        toast("验证码错误");
        assertFalse(reset.isFinishing());
    }

    @Test
    public void newAccountChoosesIdentityAndIsRegistered() {
        // A bare Activity hosts the start call, so the flow begins at identity choice without
        // going through register.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UISkipUtils.startSelectIdentityActivity(host, "13900000051", "abc123", registerCode("13900000051"));
        SelectIdentityActivity select = next(host);
        click(select, R.id.other);
        PerfectInfoActivity info = next(select);
        // Skipping profile completion still registers and logs in, then opens MainActivity. The
        // nickname defaults to the phone with its first three and last four digits kept and the
        // middle four starred.
        click(info, R.id.skip);
        assertEquals(MainActivity.class.getName(), startedClass(info));
        UserInfo user = UserUtils.getIntances().getUserInfo();
        assertEquals("13900000051", user.getUserName());
        assertEquals("其他", user.getPosition());
        assertEquals("139****0051", user.getNickName());
        assertTrue(LoadStore.getInstances().isLogin());
    }

    @Test
    public void loginWithoutIdentityCompletesThatAccount() {
        LoginActivity login = login(false);
        type(login, R.id.phone, "13800000009");
        type(login, R.id.password, "123456");
        click(login, R.id.action_login_btn);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        SelectIdentityActivity select = next(login);
        // A logged-in account with no identity is sent to identity choice with type 1; after
        // choosing student, the invitation code field is disabled.
        assertEquals(1, select.getIntent().getIntExtra("type", -1));
        click(select, R.id.students);
        PerfectInfoActivity info = next(select);
        assertFalse(info.findViewById(R.id.invitation_code).isEnabled());
        click(info, R.id.skip);
        assertEquals(MainActivity.class.getName(), startedClass(info));
        UserInfo user = UserUtils.getIntances().getUserInfo();
        // The cached user keeps the id of the existing account rather than getting a new one.
        assertEquals("9", user.getId());
        assertEquals("动能集团学员", user.getPosition());
        assertTrue(LoadStore.getInstances().isLogin());
    }

    @Test
    public void resetForgottenPasswordBySmsCode() {
        LoginActivity login = login(false);
        click(login, R.id.action_forget_pwd_tv);
        ResetPasswordActivity reset = next(login);
        // Attaches the listener before the code is requested, the same as in the register test.
        String[] sms = smsInbox(reset);
        type(reset, R.id.phone, "13800000010");
        click(reset, R.id.code_tv);
        idleUntil(() -> sms[0] != null);
        type(reset, R.id.code, sms[0]);
        type(reset, R.id.password, "654321");
        type(reset, R.id.password_confirm, "654321");
        click(reset, R.id.register);
        // Waits for the screen to finish before reading the toast, since the success toast comes
        // with the finish.
        idleUntil(reset::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password shows the reset reached the backend.
        LoginActivity again = login(false);
        type(again, R.id.phone, "13800000010");
        type(again, R.id.password, "654321");
        click(again, R.id.action_login_btn);
        assertEquals(MainActivity.class.getName(), startedClass(again));
    }
}
