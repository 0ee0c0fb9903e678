/*
 * Shows the user's coin balances, referrer card and three levels of family counts, and starts the
 * withdraw, transfer and add-referrer flows. Four requests report back to this fragment, which
 * tells them apart by request type: 1 loads the summary into info, 2 and 3 share one bank-info
 * request for the withdraw and transfer checks, and 4 submits an invite code. checkDraw and
 * checkTransfer run in two passes: called with -1 they send the bank-info request, and onSuccess
 * calls them again with the returned flag and bank data. Both flows read info, so their click
 * handlers do nothing until the summary has loaded.
 */
package com.lanvifen.app.ui.personalcenter.myoubi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.community.BankInfo;
import com.lanvifen.app.api.data.community.CentCommissionInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.community.BankInfoRequest;
import com.lanvifen.app.api.http.request.community.CentCommissionRequest;
import com.lanvifen.app.api.http.request.personalcenter.UpdateRelationRequest;
import com.lanvifen.app.ui.personalcenter.myfamily.ConsumerListActivity;
import com.lanvifen.app.utils.DateUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.webs.WebCommentActivity;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseSwipeFragment;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.CircleImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * 用于显示我的欧币(收益分润说明)
 */

public class RedCoinFragment extends BaseSwipeFragment implements OnResponseListener {
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.redCurrency)
    TextView redCurrency;
    @BindView(R.id.djCurrency)
    TextView djCurrency;
    @BindView(R.id.txCurrency)
    TextView txCurrency;
    @BindView(R.id.syCurrency)
    TextView syCurrency;
    @BindView(R.id.can_draw_down)
    TextView canDrawDown;
    @BindView(R.id.edit_ivite_number)
    EditText editIviteNumber;
    @BindView(R.id.head_magnate)
    CircleImageView headMagnate;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.invited_number)
    TextView invitedNumber;
    @BindView(R.id.invite_time)
    TextView inviteTime;
    @BindView(R.id.find_magnate)
    RelativeLayout findMagnate;
    @BindView(R.id.my_magnate)
    RelativeLayout myMagnate;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.my_guiren)
    TextView myGuiren;
    @BindView(R.id.magnate_total)
    TextView magnateTotal;
    @BindView(R.id.invited_number1)
    TextView invitedNumber1;
    @BindView(R.id.invited_number2)
    TextView invitedNumber2;
    @BindView(R.id.invited_number3)
    TextView invitedNumber3;
    /**
     * Type 1; onSuccess stores its result in info and redraws the screen.
     */
    private CentCommissionRequest commissionRequest;
    private DelayLoadDialog dialog;
    /**
     * Latest summary, null until the first type-1 success; the balance checks and the count extras
     * read it.
     */
    private CentCommissionInfo info;
    /**
     * One instance serves both checks; its request type is set to 2 or 3 just before each send,
     * and onSuccess uses that type to choose checkDraw or checkTransfer.
     */
    private BankInfoRequest bankInfoRequest;
    /**
     * Reused for each level-list launch; it is rebuilt on every click, so no extras carry over.
     */
    private Intent intent;
    private UpdateRelationRequest updateRelationRequest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_red_coin;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The requests are created and typed before startRefresh(true) so that commissionRequest
        // exists for the load it starts.
        bindRefreshLayout(R.id.refresh_layout);
        commissionRequest = new CentCommissionRequest();
        commissionRequest.setOnResponseListener(this);
        commissionRequest.setRequestType(1);
        bankInfoRequest = new BankInfoRequest();
        bankInfoRequest.setOnResponseListener(this);
        dialog = new DelayLoadDialog(getContext());
        updateRelationRequest = new UpdateRelationRequest();
        updateRelationRequest.setOnResponseListener(this);
        updateRelationRequest.setRequestType(4);
        startRefresh(true);

    }

    @Override
    public void onRefresh() {
        // A refresh reloads only the type-1 summary; bank data and the invite update are sent only
        // from clicks.
        commissionRequest.executePost();
    }

    private void initData() {
        if (info != null) {
            total.setText(String.valueOf(info.getTotal()));
            redCurrency.setText(String.valueOf(info.getRedCurrency()));
            djCurrency.setText(String.valueOf(info.getDjCurrency()));
            txCurrency.setText(String.valueOf(info.getTxCurrency()));
            syCurrency.setText(String.valueOf(info.getSyCurrency()));
            // Same 200 threshold as the withdraw click: a red balance of 150 shows the minimum
            // notice, 250 shows "可提现250元".
            if (info.getRedCurrency() < 200) {
                canDrawDown.setText("最低提现金额200元");
            } else {
                canDrawDown.setText("可提现" + info.getRedCurrency() + "元");
            }
            // An empty invite code means no referrer is bound, so the find entry is shown;
            // otherwise the referrer card is filled with nickname, code, formatted creation time
            // and avatar.
            if (TextUtils.isEmpty(info.getInviteCode())) {
                findMagnate.setVisibility(View.VISIBLE);
                myMagnate.setVisibility(View.GONE);
            } else {
                findMagnate.setVisibility(View.GONE);
                myMagnate.setVisibility(View.VISIBLE);
                name.setText(info.getNickName());
                invitedNumber.setText("邀请码：" + info.getInviteCode());
                inviteTime.setText(DateUtils.transgerDateFormat(info.getCreateTime()));
                headMagnate.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_avatar);
            }
            // The heading shows the sum of the three levels, e.g. counts 2, 3 and 5 give
            // "我的动能家人(10)".
            magnateTotal.setText("我的动能家人(" + (info.getCount1() + info.getCount2() + info.getCount3()) + ")");
            invitedNumber1.setText(info.getCount1() + "人");
            invitedNumber2.setText(info.getCount2() + "人");
            invitedNumber3.setText(info.getCount3() + "人");
        }
    }

    @OnClick({R.id.click_get_money, R.id.click_add, R.id.click_transfer, R.id.customer_first_level, R.id.customer_second_level, R.id.customer_third_level, R.id.profit_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_first_level:
                intent = new Intent(getActivity(), ConsumerListActivity.class);
                intent.putExtra("grade", 1);
                // The count extra is added only after the summary has loaded; both are int extras,
                // as ConsumerListActivity reads them.
                if (info != null) {
                    intent.putExtra("count", info.getCount1());
                }
                startActivity(intent);
                break;
            case R.id.customer_second_level:
                intent = new Intent(getActivity(), ConsumerListActivity.class);
                intent.putExtra("grade", 2);
                if (info != null) {
                    intent.putExtra("count", info.getCount2());
                }
                startActivity(intent);
                break;
            case R.id.customer_third_level:
                intent = new Intent(getActivity(), ConsumerListActivity.class);
                intent.putExtra("grade", 3);
                if (info != null) {
                    intent.putExtra("count", info.getCount3());
                }
                startActivity(intent);
                break;
            case R.id.click_get_money:
                if (info == null) {
                    break;
                }
                // Passing -1 starts the bank-info check; the real routing happens once the check
                // returns.
                if (info.getRedCurrency() >= 200) {
                    checkDraw(-1, null);
                } else {
                    ToastUtils.showToast("最低提现金额200元");
                }
                break;
            case R.id.click_add:
                // The code is trimmed, so whitespace-only input gets the empty-code toast and
                // sends nothing.
                String number = editIviteNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number))
                    ToastUtils.showToast("邀请码为空");
                else {
                    updateRelationRequest.setInviteCode(number);
                    updateRelationRequest.executePost();
                }
                break;
            case R.id.click_transfer:
                if (info == null) {
                    break;
                }
                checkTransfer(-1, null);
                break;
            case R.id.profit_explain://收益分润说明
                UISkipUtils.startWebCommentActivity(getActivity(), WebCommentActivity.WEB_ACTION_COMMISION);
                break;
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        // Withdraw and transfer checks share the "please wait" dialog and the invite update shows
        // "adding"; type 1 shows no dialog, leaving progress to the refresh indicator.
        if (response.getRequestType() == 2 || response.getRequestType() == 3) {
            dialog.setMessage("请稍候...");
            dialog.show();
        }
        if (response.getRequestType() == 4) {
            dialog.setMessage("正在添加...");
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // The refresh is stopped and the dialog dismissed for every failed request type, so
        // whichever indicator is running gets cleared.
        stopRefresh();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                stopRefresh();
                info = (CentCommissionInfo) response.getData();
                initData();
                break;
            case 2:
                dialog.dismiss();
                // The account flag comes back as exData and is unboxed into isset; the bank data
                // may be null when no card is bound.
                checkDraw((Integer) response.getExData(), (BankInfo) response.getData());
                break;
            case 3:
                dialog.dismiss();
                checkTransfer((Integer) response.getExData(), (BankInfo) response.getData());
                break;
            case 4:
                dialog.dismiss();
                ToastUtils.showToast("添加成功");
                // Reloading after a new referrer is bound lets initData switch from the find entry
                // to the referrer card.
                startRefresh();
                break;
        }
    }

    /**
     * @abstract 校验账户开通情况
     */
    private void checkTransfer(int isset, BankInfo bankInfo) {
        // Flag -1 sends the type-3 check; 0 opens the pay-password setup in mode 2; any other
        // value opens the transfer page with the red balance.
        if (isset == -1) { //表示检验账户的开通情况
            bankInfoRequest.setRequestType(3); //检验用户转账权限
            bankInfoRequest.executePost();
        } else if (isset == 0) { //用户未开通积分权限,需要去设置转账密码开通账户
            UISkipUtils.startSetPayPassWordActivity(getActivity(), null, 2, info.getRedCurrency());
        } else { //用户已开通,且需要设置状态,则跳转到转账页面
            UISkipUtils.startTransferCountActivity(getActivity(), info.getRedCurrency());
        }
    }

    /**
     * @abstract 校验账户开通情况和绑定银行卡情况
     */
    private void checkDraw(int isset, BankInfo bankInfo) {
        if (isset == -1) { //表示检验账户的开通情况
            bankInfoRequest.setRequestType(2); //检验用户提现权限
            bankInfoRequest.executePost();
        } else { //状态不为-1则表示已开通账户,下一步检测用户是否绑定了银行
            // A missing card is checked before the account flag, so a user without a card goes to
            // the card form whatever isset is, and isset is passed along; with a card, 0 opens
            // pay-password setup in mode 1 and other values open the withdraw page.
            if (bankInfo == null) { //无银行卡跳转到填写银行卡页面
                UISkipUtils.startFillBankCardActivity(getActivity(), isset, info.getRedCurrency());
            } else if (isset == 0) { //用户未开通积分权限,需要去设置转账密码开通账户
                UISkipUtils.startSetPayPassWordActivity(getActivity(), bankInfo, 1, info.getRedCurrency());
            } else { //用户已开通,且需要设置状态,则跳转到提现页面
                UISkipUtils.startWithdrawActivity(getActivity(), bankInfo, info.getRedCurrency());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns trigger a reload of the summary; any other result leaves the
        // shown balances as they are.
        if (resultCode == Activity.RESULT_OK) {
            startRefresh();
        }
    }
}
