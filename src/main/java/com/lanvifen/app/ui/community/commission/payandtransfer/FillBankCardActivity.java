/*
 * Collects bank card details (bank, branch, card number, account holder) and routes them onward.
 * When a BankInfo extra arrives, the form is prefilled and acts as an edit screen that returns the
 * new BankInfo to its caller. Otherwise the next step depends on the isPwdSet extra: the pay
 * password screen opens when it is 0, and the withdrawal screen opens for any other value. The
 * bank name comes from SelectBankActivity through onActivityResult, and a RESULT_OK from a later
 * screen is passed back up so the whole chain closes.
 */
package com.lanvifen.app.ui.community.commission.payandtransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.BankInfo;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;

public class FillBankCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.bank_name)
    TextView       bankName;
    @BindView(R.id.bank_msg)
    EditText       bankMsg;
    @BindView(R.id.bank_id)
    EditText       bankId;
    @BindView(R.id.user_name)
    EditText       userName;
    @BindView(R.id.next_step)
    TextView       nextStep;


    /**
     * Non-null only when the screen was opened to edit existing details. onClick uses it to choose
     * between returning a result and moving forward.
     */
    private BankInfo info;
    private int isPwdSet;
    private double maxDraw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_bank_card);
        navigationView.setTitle("填写银行卡信息");
        isPwdSet = getIntent().getIntExtra("isPwdSet",0);
        maxDraw = getIntent().getDoubleExtra("maxDraw",0);
        info = getIntent().getParcelableExtra("bankInfo");
        if (info != null){
            bankName.setText(info.getBankName());
            bankMsg.setText(info.getBankAddress());
            bankId.setText(info.getCardNo());
            userName.setText(info.getAcountName());
            nextStep.setText("修改信息");
        }
    }

    @Override
    @OnClick({R.id.seleck_bank,R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seleck_bank:
                // The current bank name is passed so the list can mark it as checked.
                UISkipUtils.startSelectBankActivity(this,bankName.getText().toString().trim());
                break;
            case R.id.next_step:
                if (checkData()){
                    // A fresh BankInfo built from the trimmed fields. It shadows the field, so
                    // this.info below still refers to the prefilled one.
                    BankInfo info = new BankInfo();
                    info.setBankName(bankName.getText().toString().trim());
                    info.setBankAddress(bankMsg.getText().toString().trim());
                    info.setCardNo(bankId.getText().toString().trim());
                    info.setAcountName(userName.getText().toString().trim());
                    if (this.info != null){
                        Intent intent = getIntent();
                        intent.putExtra("bankInfo",info);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else if (isPwdSet == 0){
                        //跳转到设置密码
                        UISkipUtils.startSetPayPassWordActivity(this,info,1,maxDraw);
                    }else {
                        //跳转到提现页面
                        UISkipUtils.startWithdrawActivity(this,info,maxDraw);
                    }
                }
                break;

        }
    }

    /**
     * Checks the fields in form order and toasts only the first empty one. Emptiness is tested on
     * the raw text, so a field holding only spaces passes here, even though the saved values are
     * trimmed.
     */
    private boolean checkData(){
        if (TextUtils.isEmpty(bankName.getText())){
            ToastUtils.showToast("请选择开户银行");
        }else if (TextUtils.isEmpty(bankMsg.getText())){
            ToastUtils.showToast("请填写支行详情");
        }else if (TextUtils.isEmpty(bankId.getText())){
            ToastUtils.showToast("请填写卡号");
        }else if (TextUtils.isEmpty(userName.getText())){
            ToastUtils.showToast("请填写开户人信息");
        }else {
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99 is the result code SelectBankActivity sets after a bank is picked, with the name in
        // the bank extra.
        if (resultCode == 99){
            bankName.setText(data.getStringExtra("bank"));
        }
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
