/*
 * Transfers red coins to another user identified by phone number, capped at the maxDraw extra
 * shown in the amount hint. onClick validates the form and posts a TransferAccountsRequest. This
 * activity listens to that request and shows a non-cancelable dialog while it runs. On failure it
 * toasts the error. On success it returns RESULT_OK and finishes, which SetPayPassWordActivity
 * passes on when it launched this screen.
 */
package com.lanvifen.app.ui.community.commission.payandtransfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.http.request.community.TransferAccountsRequest;
import com.lanvifen.app.utils.ValidateUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.NumUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.utils.VerifyUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class TransferCountActivity extends BaseActivity implements OnResponseListener{

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.bank_msg)
    EditText       bankMsg;
    @BindView(R.id.redCount)
    EditText       redCount;
    @BindView(R.id.password)
    EditText       password;

    /**
     * Available balance from the maxDraw extra, 0 if absent. It is used for the hint and as the
     * upper limit on the amount.
     */
    private double count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_count);
        count = getIntent().getDoubleExtra("maxDraw",0);
        navigationView.setTitle("转账(红币)");

        request = new TransferAccountsRequest();
        request.setOnResponseListener(this);

        redCount.setHint("可转账红币"+count);
        progressDialog = new DelayLoadDialog(this);
        progressDialog.setMessage("转账中...");
        progressDialog.setCancelable(false);
    }

    @OnClick(R.id.transfer)
    public void onClick() {//转账
        // Validation stops at the first failure, in this order: phone present, phone format by two
        // checks, amount present, amount within balance, and a six-character password. With a
        // balance of 100, an amount of 150 is rejected as insufficient, while 100 passes.
        String phoneNum = bankMsg.getText().toString().trim();
        if (TextUtils.isEmpty(bankMsg.getText().toString())){
            ToastUtils.showToast("手机号码不能为空");
        }else if(!VerifyUtils.isMobileNO(phoneNum)){
            ToastUtils.showToast("请输入正确的手机号！！");
        }else if (!ValidateUtils.checkPhoneNum(bankMsg.getText().toString())){
            ToastUtils.showToast("手机号码必须为11位");
        }else if (TextUtils.isEmpty(redCount.getText().toString())){
            ToastUtils.showToast("请输入转账金额");
        }else if (NumUtils.getValueDouble(redCount.getText().toString()) > count){
            ToastUtils.showToast("您的余额不足");
        }else if (TextUtils.isEmpty(password.getText()) || password.getText().length() != 6){
            ToastUtils.showToast("请输入6位支付密码");
        }else {
            // The amount text and the untrimmed phone text are sent, and the pay password is sent
            // as entered.
            request.setCurrency(redCount.getText().toString());
            request.setUserName(bankMsg.getText().toString());
            request.setPwd(password.getText().toString());
            request.executePost();
        }

    }
    //....................逻辑.................

    private TransferAccountsRequest request;
    private DelayLoadDialog         progressDialog;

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
        ToastUtils.showToast("转账成功");
        // RESULT_OK lets a caller waiting on this screen close too.
        setResult(RESULT_OK);
        finish();
    }
}
