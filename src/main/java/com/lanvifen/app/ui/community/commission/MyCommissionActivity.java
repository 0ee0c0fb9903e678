/*
 * Shows the user's commission balances and three-grade family counts, and sends withdraw and
 * transfer taps through a bank-info check before opening the next screen. Each pull-to-refresh
 * posts the commission request, which also runs once from onCreate and again when a launched
 * screen returns RESULT_OK. The reply is stored in info and drawn by initData. Withdraw and
 * transfer taps post a second, shared bank-info request tagged 2 or 3, and onSuccess uses that tag
 * to send the reply back into checkDraw or checkTransfer. Type 1 loads with no wait dialog, while
 * types 2 and 3 show one until they finish.
 */
package com.lanvifen.app.ui.community.commission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.BankInfo;
import com.lanvifen.app.api.data.community.CentCommissionInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.community.BankInfoRequest;
import com.lanvifen.app.api.http.request.community.CentCommissionRequest;
import com.lanvifen.app.ui.personalcenter.myfamily.ConsumerListActivity;
import com.lanvifen.app.utils.DateUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.webs.WebCommentActivity;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * Acts as the click listener and as the response listener for both requests, so every reply
 * arrives in onStart, onSuccess or onFailure and is told apart by its request type.
 */
public class MyCommissionActivity extends BaseSwipeActivity implements View.OnClickListener, OnResponseListener {
    @BindView(R.id.back_ibtn)
    ImageButton backIbtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.img_get_money)
    ImageView imgGetMoney;
    @BindView(R.id.click_get_money)
    RelativeLayout clickGetMoney;
    @BindView(R.id.img_transfer_accounts)
    ImageView imgTransferAccounts;
    @BindView(R.id.click_transfer)
    RelativeLayout clickTransfer;
    @BindView(R.id.head_magnate)
    CircleImageView headMagnate;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.invited_number)
    TextView invitedNumber;
    @BindView(R.id.my_magnate)
    RelativeLayout myMagnate;
    @BindView(R.id.profit_explain)
    ImageView profitExplain;
    @BindView(R.id.text_invite)
    TextView textInvite;
    @BindView(R.id.edit_ivite_number)
    EditText editIviteNumber;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.find_magnate)
    RelativeLayout findMagnate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magnate_total)
    TextView magnateTotal;
    @BindView(R.id.head_magnate1)
    ImageView headMagnate1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.invited_number1)
    TextView invitedNumber1;
    @BindView(R.id.customer_first_level)
    RelativeLayout customerFirstLevel;
    @BindView(R.id.head_magnate2)
    ImageView headMagnate2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.invited_number2)
    TextView invitedNumber2;
    @BindView(R.id.customer_second_level)
    RelativeLayout customerSecondLevel;
    @BindView(R.id.head_magnate3)
    ImageView headMagnate3;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.invited_number3)
    TextView invitedNumber3;
    @BindView(R.id.customer_third_level)
    RelativeLayout customerThirdLevel;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.redCurrency)
    TextView redCurrency;
    @BindView(R.id.txCurrency)
    TextView txCurrency;
    @BindView(R.id.syCurrency)
    TextView syCurrency;
    @BindView(R.id.djCurrency)
    TextView djCurrency;
    @BindView(R.id.activity_my_commission)
    LinearLayout activityMyCommission;
    @BindView(R.id.can_draw_down)
    TextView canDrawDown;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.invite_time)
    TextView inviteTime;
    @BindView(R.id.divider)
    View divider;
    /**
     * 我的贵人：
     */
    @BindView(R.id.my_guiren)
    TextView myGuiren;

    /**
     * Wait dialog that onStart shows for bank-info requests; it is closed on their success or on
     * any failure.
     */
    private DelayLoadDialog dialog;
    /**
     * Latest commission data, null until the first type-1 reply succeeds; onClick checks it before
     * any withdraw, transfer or count is used.
     */
    private CentCommissionInfo info;
    private CentCommissionRequest commissionRequest;
    /**
     * One object serves both withdraw and transfer; its type is reset to 2 or 3 just before each
     * post so the reply can be routed back.
     */
    private BankInfoRequest bankInfoRequest;
    /**
     * Rebuilt on every grade tap, so extras from an earlier tap never carry over.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commission);
        ButterKnife.bind(this);
        // Connects the swipe gesture to onRefresh, which posts the commission request.
        bindRefreshLayout(R.id.refresh_layout);

        commissionRequest = new CentCommissionRequest();
        commissionRequest.setOnResponseListener(this);
        // Type 1 marks the commission load: onStart shows no dialog for it and onSuccess stores
        // its data.
        commissionRequest.setRequestType(1);

        bankInfoRequest = new BankInfoRequest();
        bankInfoRequest.setOnResponseListener(this);

        dialog = new DelayLoadDialog(this);

        // First load; the data comes back through onSuccess type 1.
        startRefresh(true);
    }

    /**
     * Copies info into the views and does nothing while info is still null.
     */
    private void initData() {
        if (info != null) {
            total.setText(String.valueOf(info.getTotal()));
            redCurrency.setText(String.valueOf(info.getRedCurrency()));
            djCurrency.setText(String.valueOf(info.getDjCurrency()));
            txCurrency.setText(String.valueOf(info.getTxCurrency()));
            syCurrency.setText(String.valueOf(info.getSyCurrency()));
            // Withdrawal needs a red balance of at least 200: a balance of 150 shows the minimum
            // notice, and 250 shows 可提现250元. The withdraw tap in onClick checks the same
            // threshold.
            if (info.getRedCurrency() < 200)
                canDrawDown.setText("最低提现金额200元");
            else
                canDrawDown.setText("可提现" + info.getRedCurrency() + "元");

            // Without an invite code, the inviter block, its label and the divider are hidden.
            // Otherwise the nickname, code, join date and avatar are filled in, with a default
            // avatar for the image load.
            if (TextUtils.isEmpty(info.getInviteCode())) {
                divider.setVisibility(View.GONE);
                myGuiren.setVisibility(View.GONE);
                myMagnate.setVisibility(View.GONE);
            } else {
                name.setText(info.getNickName());
                invitedNumber.setText("邀请码：" + info.getInviteCode());
                inviteTime.setText(DateUtils.transgerDateFormat(info.getCreateTime()));
                headMagnate.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
            }

            // The family total is the sum of the three grade counts, so counts 3, 5 and 2 show
            // 我的动能家人(10).
            magnateTotal.setText("我的动能家人(" + (info.getCount1() + info.getCount2() + info.getCount3()) + ")");

            invitedNumber1.setText(info.getCount1() + "人");
            invitedNumber2.setText(info.getCount2() + "人");
            invitedNumber3.setText(info.getCount3() + "人");
        }
    }

    @Override
    public void onRefresh() {
        // Reposts the same type-1 request on each refresh.
        commissionRequest.executePost();
    }

    /**
     * Each listed id is wired to this method, and the switch picks the action from the tapped
     * view's id.
     */
    @OnClick({R.id.back_ibtn, R.id.right_btn, R.id.profit_explain, R.id.click_get_money, R.id.click_transfer, R.id.confirm, R.id.customer_first_level, R.id.customer_second_level, R.id.customer_third_level})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.right_btn:
                UISkipUtils.startCommissionDetailActivity(this);
                break;
            case R.id.profit_explain:
                UISkipUtils.startWebCommentActivity(this, WebCommentActivity.WEB_ACTION_COMMISION);
                break;
            case R.id.click_get_money:
                // The -1 tells checkDraw to fetch bank info first; the 200 minimum is checked here
                // against the balance already loaded.
                if (info != null && info.getRedCurrency() >= 200)
                    checkDraw(-1, null);
                else
                    ToastUtils.showToast("最低提现金额200元");
                break;
            case R.id.click_transfer:
                // Transfer has no minimum; it only needs the data to be loaded.
                if (info != null)
                    checkTransfer(-1, null);
                break;
            case R.id.customer_first_level:
                intent = new Intent(this, ConsumerListActivity.class);
                // The grade is passed as an int, as ConsumerListActivity reads it. The count is
                // added only once data has loaded.
                intent.putExtra("grade", 1);
                if (info != null) intent.putExtra("count", info.getCount1());
                startActivity(intent);
                break;
            case R.id.customer_second_level:
                intent = new Intent(this, ConsumerListActivity.class);
                intent.putExtra("grade", 2);
                if (info != null) intent.putExtra("count", info.getCount2());
                startActivity(intent);
                break;
            case R.id.customer_third_level:
                intent = new Intent(this, ConsumerListActivity.class);
                intent.putExtra("grade", 3);
                if (info != null) intent.putExtra("count", info.getCount3());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(BaseResponse baseResponse) {
        // Only the bank-info requests (types 2 and 3) show the wait dialog; the commission load
        // uses the refresh indicator instead.
        if (baseResponse.getRequestType() != 1) {
            dialog.setMessage("请稍候...");
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        // A failed request of any type ends the refresh indicator and closes the dialog if it is
        // open, so neither stays on screen after an error.
        stopRefresh();
        if (dialog.isShowing())
            dialog.dismiss();
        ToastUtils.showToast(baseResponse.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        switch (baseResponse.getRequestType()) {
            case 1:
                stopRefresh();
                // The type-1 payload is cast to CentCommissionInfo, so a payload of any other type
                // throws ClassCastException here.
                info = (CentCommissionInfo) baseResponse.getData();
                initData();
                break;
            case 2:
                dialog.dismiss();
                // The extra data is cast to Integer and unboxed, so it must be non-null. It takes
                // the place of the -1 sent from onClick, so checkDraw now picks a screen instead
                // of posting again.
                checkDraw((Integer) baseResponse.getExData(), (BankInfo) baseResponse.getData());
                break;
            case 3:
                dialog.dismiss();
                checkTransfer((Integer) baseResponse.getExData(), (BankInfo) baseResponse.getData());
                break;
            default:
                break;
        }
    }

    /**
     * With -1 it posts the bank-info request as type 3, and the reply calls back here with the
     * server's flag. A flag of 0 opens pay-password setup in mode 2 with no bank record; any other
     * value opens the transfer screen. Both pass this.info's red balance.
     */
    private void checkTransfer(int isExist, BankInfo info) {
        if (isExist == -1) {
            bankInfoRequest.setRequestType(3);
            bankInfoRequest.executePost();
        } else if (isExist == 0) {
            UISkipUtils.startSetPayPassWordActivity(this, null, 2, this.info.getRedCurrency());
        } else {
            logger.w("info.getRedCurrency()-->" + this.info.getRedCurrency());
            UISkipUtils.startTransferCountActivity(this, this.info.getRedCurrency());
        }
    }

    /**
     * Works like checkTransfer but is tagged type 2. The parameter is the bank record and shadows
     * the field, so balances are read through this.info. The null-record test comes first, so flag
     * 0 with no record opens the card form rather than pay-password setup. Flag 0 with a record
     * opens mode 1, and any other flag with a record opens withdraw.
     */
    private void checkDraw(int isExist, BankInfo info) {
        if (isExist == -1) {
            bankInfoRequest.setRequestType(2);
            bankInfoRequest.executePost();
        } else if (info == null)
            UISkipUtils.startFillBankCardActivity(this, isExist, this.info.getRedCurrency());
        else if (isExist == 0) {
            UISkipUtils.startSetPayPassWordActivity(this, info, 1, this.info.getRedCurrency());
        } else {
            UISkipUtils.startWithdrawActivity(this, info, this.info.getRedCurrency());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload follows only when the returning screen reports RESULT_OK; other results leave
        // the shown balances as they are.
        if (resultCode == RESULT_OK) {
            startRefresh();
        }
    }
}
