/*
 * Sets a six-digit pay password together with two security answers: a father's name and a birthday
 * picked from a date picker. savePWD validates the form and posts a SavePayPwdRequest. This
 * activity listens to that request and shows a blocking dialog while it runs. On success the from
 * extra decides what follows: the withdrawal screen for 1, the transfer screen for 2, or closing
 * for 3. A RESULT_OK coming back from the next screen is passed on to this screen's caller before
 * it finishes.
 */
package com.lanvifen.app.ui.community.commission.payandtransfer;

import android.content.Context;
import android.content.Intent;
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
import com.lanvifen.app.api.data.community.BankInfo;
import com.lanvifen.app.api.http.request.community.SavePayPwdRequest;
import com.lanvifen.app.utils.DateUtils;
import com.lanvifen.app.utils.UISkipUtils;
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

public class SetPayPassWordActivity extends BaseActivity implements View.OnClickListener,OnResponseListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.fathername)
    EditText       fathername;
    @BindView(R.id.birthday)
    TextView       birthday;
    @BindView(R.id.password)
    EditText       password;
    @BindView(R.id.password_confirm)
    EditText       passwordConfirm;
    @BindView(R.id.confirm)
    TextView       confirm;

    /**
     * Flow code from the launching intent; FillBankCardActivity passes 1. onSuccess branches on
     * it.
     */
    private int from;
    private BankInfo bankInfo;
    private double maxDraw;
    private TimePickerView pvTime;
    private InputMethodManager inputMethodManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules closing, so the rest of onCreate still runs and the views are
        // set up even when from is missing or 0.
        if (getIntent().getIntExtra("from",0) == 0)
            finish();
        setContentView(R.layout.activity_set_pay_pass_word);
        ButterKnife.bind(this);
        navigationView.setTitle("设置支付密码");
        bankInfo = getIntent().getParcelableExtra("bankInfo");
        from = getIntent().getIntExtra("from",0);
        maxDraw = getIntent().getDoubleExtra("maxDraw",0);
        confirm.setOnClickListener(this);

        request = new SavePayPwdRequest();
        request.setOnResponseListener(this);

        progressDialog = new DelayLoadDialog(this);
        // Not cancelable, so the user can't dismiss it while the request runs. onStart shows it
        // and both result callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在设置支付密码。。。");

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        initTimePicker();
    }

    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        // If the current year is Y, the picker offers years Y minus 80 through Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 80, calendar.get(Calendar.YEAR));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // If the birthday text doesn't parse as yyyy-MM-dd, the exception is printed, date
            // stays null, and the picker opens on today.
            date = sdf.parse(birthday.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        pvTime.setTime(date == null ? new Date() : date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birthday.setText(DateUtils.date2String(date));

                // Storing the chosen date makes the picker reopen on it next time.
                pvTime.setTime(date);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm:
                savePWD();
                break;
        }
    }

    private void savePWD() {
        // Checks run in order and stop at the first failure: the security answers, then a password
        // of exactly six characters, then a matching confirmation. Only the length is checked
        // here, so 5 or 7 characters fail while any six characters pass.
        if (TextUtils.isEmpty(fathername.getText()) || TextUtils.isEmpty(birthday.getText())){
            ToastUtils.showToast("请确认密保问题是否填写完整");
        }else if (TextUtils.isEmpty(password.getText()) || password.getText().length() != 6){
            ToastUtils.showToast("请输入6位支付密码");
        }else {
            if (!password.getText().toString().equals(passwordConfirm.getText().toString())){
                ToastUtils.showToast("确认密码不一致");
            }else {
                request.setAnswer1(fathername.getText().toString());
                request.setAnswer2(birthday.getText().toString());
                request.setPwd(password.getText().toString());
                request.executePost();
            }

        }
    }
    //................逻辑...............

    private SavePayPwdRequest request;
    private DelayLoadDialog   progressDialog;

    @Override
    public void onStart(BaseResponse response) {
        progressDialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        progressDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        progressDialog.dismiss();
        ToastUtils.showToast("保存成功");
        // Any other "from" value leaves this screen open after saving. For 1 and 2 it stays open
        // until the next screen returns, and onActivityResult passes RESULT_OK back.
        switch (from){
            case 1:
                UISkipUtils.startWithdrawActivity(this,bankInfo,maxDraw);
                break;
            case 2:
                UISkipUtils.startTransferCountActivity(this,maxDraw);
                break;
            case 3:
                finish();
                break;

        }
    }

    @OnClick(R.id.birthday)
    public void onClick() {//时间选择

        // Hiding the keyboard first keeps it from covering the picker.
        hideSoftKeyboard();
        pvTime.show();
    }

    /**
     * 如果软键盘开启，隐藏掉
     */
    protected void hideSoftKeyboard() {
        // Only tries to hide the keyboard when the window's soft input mode isn't already
        // SOFT_INPUT_STATE_HIDDEN and a view has focus, since the window token comes from the
        // focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Passes a RESULT_OK from the withdrawal or transfer screen on to the caller, so
     * FillBankCardActivity also finishes in turn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
