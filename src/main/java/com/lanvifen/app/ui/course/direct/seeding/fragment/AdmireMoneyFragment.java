/*
 * Lets a user reward a live session with real money through WeChat or Alipay. Choosing an amount
 * or count only updates the labels; num * money is put on the shared SeedOrderRequest at submit.
 * When the server replies with payType 1 and a token that passes verfyToken, onSuccess builds the
 * payment info for the chosen channel and hands it to KAPPPaymentAPI. Any other payType is treated
 * as done at once. Payment results come back as broadcast messages to onMessage, which
 * rebroadcasts DIRECT_SEED_APPRECIATE on success. The receiver is added in getLayoutId and removed
 * in onDestroy.
 */
package com.lanvifen.app.ui.course.direct.seeding.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.directseed.SeedOrderRequest;
import com.lanvifen.app.api.util.enums.PayTypeEnum;
import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.fragment.BaseFragment;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.payment.KAPPPaymentAPI;
import com.lorvatia.library.payment.alipay.AlipayInfo;
import com.lorvatia.library.payment.unionpay.UnionPayInfo;
import com.lorvatia.library.payment.wxpay.WXPayInfo;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedGroup;
import com.lorvatia.library.widget.MixedTextDrawView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * <p>
 * 打赏金额
 */

public class AdmireMoneyFragment extends BaseFragment implements OnResponseListener, BroadNotifyUtils.MessageReceiver {

    private String id;

    @BindView(R.id.mixed_money_group)
    MixedGroup mixedMoneyGroup;
    @BindView(R.id.mixed_pay_group)
    MixedGroup mixedPayGroup;

    @BindView(R.id.num_tv)
    TextView tvNum;
    @BindView(R.id.total_money_tv)
    TextView tvTotalMoney;

    /**
     * Defaults match the first amount cell (2) and a count of 1.
     */
    private int money = 2;
    private int num = 1;

    private SeedOrderRequest request = new SeedOrderRequest();

    private DelayLoadDialog loadDialog;

    /**
     * A new payment info object is built for each payment in onSuccess.
     */
    private WXPayInfo wxPayInfo;
    private AlipayInfo alipayInfo;
    private UnionPayInfo unionPayInfo;

    /**
     * Chosen channel; it sets the request's pay method and picks the branch in onSuccess.
     */
    private PayTypeEnum payTypeEnum = PayTypeEnum.PAY_TYPE_WX;

    @Override
    public void onMessage(int message, Bundle paramsBundle) {
        logger.i(" OnMessage : " + String.valueOf(message));
        if (paramsBundle == null)
            return;
        switch (message) {
            case 1000:
                String result = paramsBundle.getString("result", "");
                boolean resultFlag = paramsBundle.getBoolean("resultFlag", false);
                logger.test_i(" Alipay : ", resultFlag + " ** " + result);
                if (resultFlag)
                    BroadNotifyUtils.sendReceiver(NotifyContaces.DIRECT_SEED_APPRECIATE, null);
                break;
            case 1001:
                resultFlag = paramsBundle.getBoolean("resultFlag", false);
                logger.test_i(" UnionPay : ", String.valueOf(resultFlag));
                if (resultFlag) {
                    String sign = paramsBundle.getString("sign", "");
                    String dataOrg = paramsBundle.getString("dataOrg", "");
                    BroadNotifyUtils.sendReceiver(NotifyContaces.DIRECT_SEED_APPRECIATE, null);
                } else {
                    ToastUtils.showToast("支付失败！！");
                }
                break;
            case 1002:
                result = paramsBundle.getString("result", "");
                resultFlag = paramsBundle.getBoolean("resultFlag", false);
                logger.test_i("WXPay ： ", resultFlag + " ** " + result);
                // For WeChat the result text is shown whether the payment succeeded or not.
                ToastUtils.showToast(result);
                if (resultFlag)
                    BroadNotifyUtils.sendReceiver(NotifyContaces.DIRECT_SEED_APPRECIATE, null);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Registers for broadcast payment results whenever the layout is requested; onDestroy
        // removes the receiver.
        BroadNotifyUtils.addReceiver(this);
        return R.layout.fragment_admire_mondy;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        id = getArguments().getString("id");

        mixedMoneyGroup.setOnMixedGroupItemClickListener(mixedMoneyListener);
        mixedPayGroup.setOnMixedGroupItemClickListener(mixedPayListener);

        loadDialog = new DelayLoadDialog(getContext());

        request.setOnResponseListener(this);
        request.setLiveId(id);
        // Only the live id and pay method are set up front; the amount is set at submit.
        request.setPayMethod(payTypeEnum.getValue());
    }

    @OnClick({R.id.num_cut_tv, R.id.num_add_tv, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.num_cut_tv:
                if (num == 1)
                    return;
                --num;
                formatNumAsData();
                break;
            case R.id.num_add_tv:
                ++num;
                formatNumAsData();
                break;
            case R.id.submit_btn:
                // The amount is computed at submit, e.g. 3 × 5 = 15, so it always reflects the
                // current count and price.
                request.setTotalAmount(num * money);
                request.executePost();
                break;
            default:
                break;
        }
    }


    /**
     * 打赏金额
     */
    private MixedGroup.OnMixedGroupItemClickListener mixedMoneyListener = (view, layoutID) -> {
        // Each amount cell maps to a fixed price in yuan; an unknown id keeps the current price
        // but still refreshes the labels.
        switch (layoutID) {
            case R.id.mixed_money_two:
                money = 2;
                break;
            case R.id.mixed_money_five:
                money = 5;
                break;
            case R.id.mixed_money_ten:
                money = 10;
                break;
            case R.id.mixed_money_twenty:
                money = 20;
                break;
            case R.id.mixed_money_fifty:
                money = 50;
                break;
            case R.id.mixed_money_ninety_nine:
                money = 99;
                break;
            default:
                break;
        }
        formatNumAsData();
    };

    /**
     * 支付方式
     */
    private MixedGroup.OnMixedGroupItemClickListener mixedPayListener = (view, layoutID) -> {
        // The labels stay unchanged here because the total is shown in yuan for either channel.
        switch (layoutID) {
            case R.id.mixed_pay_wx:
                payTypeEnum = PayTypeEnum.PAY_TYPE_WX;
                request.setPayMethod(payTypeEnum.getValue());
                break;
            case R.id.mixed_pay_alipay:
                payTypeEnum = PayTypeEnum.PAY_TYPE_ALIPY;
                request.setPayMethod(payTypeEnum.getValue());
                break;
            default:
                break;
        }
    };

    @Override
    public void onStart(BaseResponse baseResponse) {
        loadDialog.setMessage("正在赞赏，请稍后...");
        loadDialog.show();
    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        loadDialog.dismiss();
        ToastUtils.showToast(baseResponse.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The response data is cast to CourseRegisterInfo. payType 1 leads to a third-party
        // payment; any other value dismisses the dialog and broadcasts the reward straight away.
        CourseRegisterInfo registerInfo = (CourseRegisterInfo) baseResponse.getData();
        if (registerInfo == null)
            loadDialog.dismiss();
        if (registerInfo != null) {
            if (registerInfo.getPayType() == 1) {
                // Orders whose token fails verfyToken are dropped with a toast before any payment
                // starts.
                if (!registerInfo.verfyToken()) {
                    loadDialog.dismiss();
                    ToastUtils.showToast("非法操作，请联系客服！");
                    return;
                }
                // The dialog is left open while a payment starts; onPause dismisses it.
                switch (payTypeEnum) {
                    case PAY_TYPE_WX:
                        wxPayInfo = new WXPayInfo();
                        wxPayInfo.setPartnerid(registerInfo.getPartner());
                        wxPayInfo.setOrderId(registerInfo.getOrderNo());
                        wxPayInfo.setPrice(registerInfo.getPrice());
                        // The notify url from the server is relative and is prefixed with
                        // HOST_URL.
                        wxPayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + registerInfo.getNotifyUrl());
                        wxPayInfo.setPartnerKey(registerInfo.getPartnerKey());
                        wxPayInfo.setBody("示例平台-网络课程购买");
                        KAPPPaymentAPI.getInstances().getWXPay().payment(wxPayInfo);
                        break;
                    case PAY_TYPE_ALIPY:
                        alipayInfo = new AlipayInfo();
                        alipayInfo.setDescription("网络课程购买");
                        alipayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + registerInfo.getNotifyUrl());
                        alipayInfo.setPrice(registerInfo.getPrice());
                        alipayInfo.setGoodsName("网络课程购买");
                        alipayInfo.setSeller(registerInfo.getSeller());
                        alipayInfo.setKey(registerInfo.getKey());
                        alipayInfo.setOrderNo(registerInfo.getOrderNo());
                        alipayInfo.setPartner(registerInfo.getPartner());
                        KAPPPaymentAPI.getInstances().getAlipay().payment(getActivity(), alipayInfo);
                        break;
                    case PAY_TYPE_UNION:
                        unionPayInfo = new UnionPayInfo();
                        unionPayInfo.setTn(registerInfo.getTn());
                        KAPPPaymentAPI.getInstances().getUnionPay().payment(getActivity(), unionPayInfo);
                        break;
                    default:
                        break;

                }

            } else {
                loadDialog.dismiss();
                BroadNotifyUtils.sendReceiver(NotifyContaces.DIRECT_SEED_APPRECIATE, null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that happens before onActivityCreated has created the
        // dialog.
        if (loadDialog != null)
            loadDialog.dismiss();
    }

    /**
     * 格式化文本数据
     */
    private void formatNumAsData() {
        tvNum.setText(String.valueOf(num));
        // Total in yuan; for example 2 × 10 shows "20元".
        tvTotalMoney.setText(String.format("%d元", num * money));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addReceiver in getLayoutId, so a destroyed fragment gets no more payment
        // messages.
        BroadNotifyUtils.removeReceiver(this);
    }
}
