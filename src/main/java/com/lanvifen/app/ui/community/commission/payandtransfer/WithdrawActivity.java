/*
 * Shows the bank card chosen for a withdrawal and submits a withdrawal request for it. The screen
 * needs a `bankInfo` parcelable extra and reads an optional `maxDraw` amount from the starting
 * intent. One `CashSaveApplyRequest` is created in `onCreate` with this activity as its listener,
 * so the `onStart`, `onFailure` and `onSuccess` callbacks drive a non-cancelable progress dialog.
 * Tapping the bank row opens a card-filling screen, and a `RESULT_OK` reply carrying a new card
 * replaces `bankInfo` before the next submit.
 */
package com.lanvifen.app.ui.community.commission.payandtransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.BankInfo;
import com.lanvifen.app.api.http.request.community.CashSaveApplyRequest;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.NumUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.card_id)
    TextView cardId;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.seleck_bank)
    RelativeLayout seleckBank;
    @BindView(R.id.withdraw_number)
    EditText withdrawNumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.apply_withdraw)
    TextView applyWithdraw;
    /**
     * The card whose details fill the request. It comes from the intent first and is later swapped
     * by `onActivityResult`.
     */
    private BankInfo bankInfo;
    /**
     * A single request object is reused for every submit, so each field is set again before each
     * `executePost`.
     */
    private CashSaveApplyRequest request;
    /**
     * The withdrawable amount passed in by the caller. It is 0 when the extra is absent, and it is
     * used only for the hint and to pass on to the card screen.
     */
    private double maxDraw;
    private DelayLoadDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a card, the activity finishes before `setContentView`, so no view or field is
        // set up and the rest of `onCreate` is skipped.
        if (getIntent().getParcelableExtra("bankInfo") == null) finish();
        else {
            setContentView(R.layout.activity_withdraw);
            navigationView.setTitle("提现");
            bankInfo = getIntent().getParcelableExtra("bankInfo");
            maxDraw = getIntent().getDoubleExtra("maxDraw", 0);
            request = new CashSaveApplyRequest();
            request.setOnResponseListener(this);
            progressDialog = new DelayLoadDialog(this);
            // Not cancelable, so the user cannot dismiss the dialog while a submit is in flight;
            // only `onFailure` or `onSuccess` closes it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在提交申请...");
            initView();
        }

    }

    private void initView() {
        userName.setText(bankInfo.getAcountName());
        cardId.setText(bankInfo.getCardNo());
        bankName.setText(bankInfo.getBankName());
        withdrawNumber.setHint("可提现金额" + maxDraw);
    }

    @Override
    public void onStart(BaseResponse request) {
        progressDialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        ToastUtils.showToast(response.getError_msg());
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        progressDialog.dismiss();
        ToastUtils.showToast("提现成功");
        // `RESULT_OK` tells the caller that a withdrawal went through, so it can refresh its own
        // state.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    @OnClick({R.id.apply_withdraw, R.id.seleck_bank})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seleck_bank:
                // Hands the current amount and card to the card screen; its reply comes back
                // through `onActivityResult`.
                UISkipUtils.startFillBankCardActivity(this, 1, maxDraw, bankInfo);
                break;
            case R.id.apply_withdraw:
                withDraw();
                break;
            default:
                break;
        }
    }

    /**
     * @details 提现
     */
    private void withDraw() {
        // The checks run in order and stop at the first failure: the amount must be non-empty and
        // parse to at least 200 (for example, "150" is rejected and "200" passes), then the
        // password must be exactly 6 characters.
        if (TextUtils.isEmpty(withdrawNumber.getText())) ToastUtils.showToast("请输入提现金额");
        else if (NumUtils.getValueDouble(withdrawNumber.getText().toString()) < 200) ToastUtils.showToast("提现金额不能小于200");
        else if (TextUtils.isEmpty(password.getText()) || password.getText().length() != 6)
            ToastUtils.showToast("请输入6位支付密码");
        else {
            request.setBankName(bankInfo.getBankName());
            request.setBankInfo(bankInfo.getBankAddress());
            request.setCardId(bankInfo.getCardNo());
            request.setCardSignature(bankInfo.getAcountName());
            // The amount is sent as the raw typed text, not the parsed double.
            request.setAmount(withdrawNumber.getText().toString());
            request.setPwd(password.getText().toString());
            request.executePost();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any `RESULT_OK` reply with a `bankInfo` extra
        // replaces the card shown and the card used on the next submit.
        if (resultCode == RESULT_OK) {
            BankInfo mbankInfo = data.getParcelableExtra("bankInfo");
            if (mbankInfo != null) {
                bankInfo = mbankInfo;
                userName.setText(mbankInfo.getAcountName());
                cardId.setText(mbankInfo.getCardNo());
                bankName.setText(mbankInfo.getBankName());
            }
        }
    }

}
