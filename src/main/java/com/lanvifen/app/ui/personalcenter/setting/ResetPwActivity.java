/*
 * Lets the user set a new six-digit payment password after answering two security questions, one
 * typed and one a date chosen from a year-month-day picker. savePWD checks that both answers are
 * filled, that the password is exactly six characters and that the confirmation matches. It stops
 * at the first failed check with a toast. Only then are the answers and password put on the shared
 * updatePayPwdRequest and posted. Responses come back to this activity, which dismisses the
 * progress dialog and either finishes or shows the error. onCreate must set up the picker and the
 * input manager before the birthday click can use them.
 */
package com.lanvifen.app.ui.personalcenter.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.personalcenter.updatePayPwdRequest;
import com.lanvifen.app.utils.DateUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ResetPwActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {

    @BindView(R.id.fathername)
    EditText fathername;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_confirm)
    EditText passwordConfirm;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    private updatePayPwdRequest request = new updatePayPwdRequest();
    private TimePickerView pvTime;
    private DelayLoadDialog progressDialog;
    private int from;
    private int maxDraw;

    /**
     * Hides the keyboard before showing the date picker; pvTime and inputMethodManager are both
     * set in onCreate, so this click relies on onCreate having run.
     */
    @OnClick(R.id.birthday)
    public void onClick() {
        hideSoftKeyboard();
        pvTime.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pass_word);
        ButterKnife.bind(this);
        navigationView.setTitle("设置支付密码");
        confirm.setOnClickListener(this);
        // The listener is registered once here, so every later post from savePWD reports back to
        // this activity.
        request.setOnResponseListener(this);
        progressDialog = new DelayLoadDialog(this);
        // Not cancelable, so only onSuccess or onFailure closes it while the post runs.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在重设支付密码。。。");

        // hideSoftKeyboard calls this manager without a null check, so it has to be set here
        // before any birthday click.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initTimePicker();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                savePWD();
                break;
        }
    }

    @Override
    public void onStart(BaseResponse response) {
    }

    @Override
    public void onFailure(BaseResponse response) {
        progressDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        progressDialog.dismiss();
        ToastUtils.showToast("重设密码成功");
        finish();

    }

    /**
     * 设置支付密码
     */
    private void savePWD() {
        // The second answer is the birthday text written by the picker callback, so it stays empty
        // until a date is chosen.
        if (TextUtils.isEmpty(fathername.getText()) || TextUtils.isEmpty(birthday.getText())) {
            ToastUtils.showToast("请确认密保问题是否填写完整");
            return;
        }
        // Only the character count is checked here: five or seven characters are refused, exactly
        // six pass.
        if (TextUtils.isEmpty(password.getText()) || password.getText().length() != 6) {
            ToastUtils.showToast("请输入6位支付密码");
            return;
        }
        // Compared as plain strings, so every character must match, case included.
        if (!password.getText().toString().equals(passwordConfirm.getText().toString())) {
            ToastUtils.showToast("确认密码不一致");
            return;
        }
        request.setAnswer1(fathername.getText().toString());
        request.setAnswer2(birthday.getText().toString());
        request.setPwd(password.getText().toString());
        // The dialog is shown only after all checks pass, so each early return leaves it hidden.
        progressDialog.show();
        request.executePost();
    }

    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int nowY = calendar.get(Calendar.YEAR);
        //控制时间范围
        pvTime.setRange(calendar.get(Calendar.YEAR) - 80, calendar.get(Calendar.YEAR));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // If the birthday text is not in yyyy-MM-dd form, including when it is empty, parse
            // throws, date stays null and the picker starts at today.
            date = sdf.parse(birthday.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        pvTime.setTime(date == null ? new Date() : date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date becomes the birthday text that savePWD sends as the second
                // answer; DateUtils.date2String decides its text form.
                birthday.setText(DateUtils.date2String(date));
                // Keeps the picker on the chosen date for the next time it opens.
                pvTime.setTime(date);
            }
        });
    }

    private InputMethodManager inputMethodManager;

    protected void hideSoftKeyboard() {
        // Skips hiding when the window's soft input mode is the hidden state; otherwise it hides
        // only if some view has focus, because the focused view supplies the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
