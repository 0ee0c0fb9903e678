/*
 * Lets a viewer choose a gift price, a quantity and a payment method for a live session, then
 * places an order and starts the chosen payment. Clicks on two MixedGroup option groups and on the
 * plus and minus buttons update money, num and payTypeEnum, and updateNumAsMoney keeps the shown
 * count and total in step. Submitting sends a SeedOrderRequest. Its response either hands off to a
 * WeChat, Alipay or UnionPay payment or, for an offline order, counts as done at once. Payment
 * results arrive later as broadcasts to onMessage, and every success path sends
 * DIRECT_SEED_APPRECIATE and reports money and num to the listener.
 */
package com.lanvifen.app.ui.personalcenter.seedhistory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.directseed.SeedOrderRequest;
import com.lanvifen.app.api.util.enums.PayTypeEnum;
import com.lanvifen.app.utils.NotifyContaces;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.payment.KAPPPaymentAPI;
import com.lorvatia.library.payment.alipay.AlipayInfo;
import com.lorvatia.library.payment.unionpay.UnionPayInfo;
import com.lorvatia.library.payment.wxpay.WXPayInfo;
import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedGroup;
import com.lorvatia.library.widget.MixedTextDrawView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * Description :直播礼物布局
 */

public class SeedGiftView extends RelativeLayout implements MixedGroup.OnMixedGroupItemClickListener,
        OnResponseListener, BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.num_tv)
    TextView tvNum;
    @BindView(R.id.total_money_tv)
    TextView tvTotalMoney;
    @BindView(R.id.mixed_money_group)
    MixedGroup mixedMoneyGroup;
    @BindView(R.id.mixed_pay_group)
    MixedGroup mixedPayGroup;

    private Logger logger = new Logger(getClass().getSimpleName());

    /**
     * The unit price of one gift, 2 by default. The total shown and sent is num times money.
     */
    private int money;
    /**
     * The gift count, which the minus button keeps at 1 or more.
     */
    private int num;
    private String roomId;
    private PayTypeEnum payTypeEnum;
    /**
     * One request per view, reused for every submit. Its live id is set by initGiftData.
     */
    private SeedOrderRequest request;

    /**
     * Payment parameter objects, built in onSuccess for whichever method is selected.
     */
    private AlipayInfo alipayInfo;
    private WXPayInfo wxPayInfo;
    private UnionPayInfo unionPayInfo;

    /**
     * Shown when an order starts, and dismissed on its response and on every payment result.
     */
    private DelayLoadDialog loadDialog;

    private OnSeedGiftListener listener;

    public interface OnSeedGiftListener{
        void onSeedGift(int money,int num);
    }

    public SeedGiftView(Context context) {
        super(context);
        init();
    }

    public SeedGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeedGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so each instance starts with the same defaults: one gift at 2,
     * paid with Alipay.
     */
    private void init() {
        this.money = 2;
        this.num = 1;
        this.payTypeEnum = PayTypeEnum.PAY_TYPE_ALIPY;
        this.request = new SeedOrderRequest();

        LayoutInflater.from(getContext()).inflate(R.layout.widget_seed_gift_view,this);
        ButterKnife.bind(this,this);
        // Registered here and removed only in onDestory, which the owner must call when it is done
        // with the view.
        BroadNotifyUtils.addReceiver(this);
        mixedMoneyGroup.setOnMixedGroupItemClickListener(this);
        mixedPayGroup.setOnMixedGroupItemClickListener(this);
        request.setOnResponseListener(this);
        loadDialog = new DelayLoadDialog(getContext());
        updateNumAsMoney();
        // The empty handler consumes clicks on the panel, so they do not fall through to the views
        // behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止点击穿透
            }
        });
    }

    /**
     * 初始化入参
     * @param liveId 直播ID
     */
    public void initGiftData(String liveId,String roomId){
        // The live id goes into the order request, so this must run before a submit. roomId is
        // kept in a field.
        request.setLiveId(liveId);
        this.roomId = roomId;
    }

    @OnClick({R.id.num_cut_tv, R.id.num_add_tv, R.id.cancel_btn, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                /** 取消 */
                setVisibility(View.GONE);
                break;

            case R.id.submit_btn:
                /** 打赏支付*/
                request.setPayMethod(payTypeEnum.getValue());
                // The amount sent is quantity times unit price. For example, 3 gifts at 11 give
                // 33.
                request.setTotalAmount(num * money);
                request.executePost();
                break;

            // The count is decremented only while it is above 1, so it never goes below one.
            case R.id.num_cut_tv:
                /** 减数量*/
                if (num > 1) {
                    num--;
                    updateNumAsMoney();
                }
                break;

            case R.id.num_add_tv:
                /** 加数量*/
                num++;
                updateNumAsMoney();
                break;
        }
    }

    @Override
    public void mixedItemClick(MixedTextDrawView mixedTextDrawView, int layoutId) {
        switch (layoutId) {
            case R.id.mixed_money_one:
                money = 2;
                break;
            case R.id.mixed_money_two:
                money = 5;
                break;
            case R.id.mixed_money_three:
                money = 11;
                break;
            case R.id.mixed_money_four:
                money = 33;
                break;
            case R.id.mixed_money_five:
                money = 66;
                break;
            case R.id.mixed_money_six:
                money = 99;
                break;
            case R.id.mixed_money_seven:
                money = 666;
                break;
            case R.id.mixed_money_eight:
                money = 999;
                break;
            case R.id.mixed_pay_wx:
                payTypeEnum = PayTypeEnum.PAY_TYPE_WX;
                break;
            case R.id.mixed_pay_alipay:
                payTypeEnum = PayTypeEnum.PAY_TYPE_ALIPY;
                break;
        }
        updateNumAsMoney();
    }

    private void updateNumAsMoney() {
        tvNum.setText(String.valueOf(num));
        tvTotalMoney.setText(String.valueOf(num * money));
    }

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
        loadDialog.dismiss();
        final CourseRegisterInfo info = (CourseRegisterInfo) baseResponse.getData();
        if(info != null){
            // Pay type 1 means the order is paid online through a payment SDK. Any other value is
            // treated as an offline order that is already complete.
            if(info.getPayType() == 1){
                // 线上支付
                if(!info.verfyToken()){
                    ToastUtils.showToast("非法操作，请联系客服！");
                }else{
                    // 调用支付
                    switch (payTypeEnum){
                        // Each branch copies the order fields its payment SDK needs. The outcome
                        // does not come back here; it arrives later as a broadcast to onMessage.
                        case PAY_TYPE_WX:
                            wxPayInfo = new WXPayInfo();
                            wxPayInfo.setPartnerid(info.getPartner());
                            wxPayInfo.setOrderId(info.getOrderNo());
                            wxPayInfo.setPrice(info.getPrice());
                            // The order's notify path is made absolute by prefixing the app's host
                            // URL.
                            wxPayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                            wxPayInfo.setPartnerKey(info.getPartnerKey());
                            wxPayInfo.setBody("动能社区-网络课程购买");

                            KAPPPaymentAPI.getInstances().getWXPay().payment(wxPayInfo);
                            break;
                        case PAY_TYPE_ALIPY:
                            alipayInfo = new AlipayInfo();
                            alipayInfo.setDescription("网络课程购买");
                            alipayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                            alipayInfo.setPrice(info.getPrice());
                            alipayInfo.setGoodsName("网络课程购买");
                            alipayInfo.setSeller(info.getSeller());
                            alipayInfo.setKey(info.getKey());
                            alipayInfo.setOrderNo(info.getOrderNo());
                            alipayInfo.setPartner(info.getPartner());

                            // The Alipay and UnionPay calls cast the context to an Activity, so
                            // this view must be hosted in one.
                            KAPPPaymentAPI.getInstances().getAlipay().payment((Activity) getContext(),alipayInfo);
                            break;
                        case PAY_TYPE_UNION:
                            unionPayInfo = new UnionPayInfo();
                            unionPayInfo.setTn(info.getTn());
                            KAPPPaymentAPI.getInstances().getUnionPay().payment((Activity) getContext(),unionPayInfo);
                            break;
                    }
                }
            }else{
                /** 线下支付 */
                BroadNotifyUtils.sendReceiver(NotifyContaces.DIRECT_SEED_APPRECIATE, null);
                // Offline orders need no payment step, so the listener is told here, just as a
                // successful payment result does in onMessage.
                if(listener != null)
                    listener.onSeedGift(money,num);
            }
        }
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        logger.i(" OnMessage : " + receiverType);
        if(bundle == null)
            return;
        switch (receiverType){
            case 1000:
                // 支付宝支付回调消息
                loadDialog.dismiss();
                String resultAlipay = bundle.getString("result", "");
                boolean resultFlagAlipay = bundle.getBoolean("resultFlag", false);
                logger.test_i(" Alipay : ",resultFlagAlipay + " ** " + resultAlipay);

                if(resultFlagAlipay){
                    BroadNotifyUtils.sendReceiver(NotifyContaces.DIRECT_SEED_APPRECIATE, null);
                    if(listener != null)
                        listener.onSeedGift(money,num);
                }else{
                    ToastUtils.showToast("支付失败！！");
                }
                break;

            case 1001:
                // 银联支付回调消息
                loadDialog.dismiss();
                boolean resultFlagUnion = bundle.getBoolean("resultFlag", false);
                logger.test_i(" UnionPay : ",resultFlagUnion + "");
                if(resultFlagUnion){
                    String sign = bundle.getString("sign", "");
                    String dataOrg = bundle.getString("dataOrg", "");
                    BroadNotifyUtils.sendReceiver(NotifyContaces.DIRECT_SEED_APPRECIATE, null);
                    if(listener != null)
                        listener.onSeedGift(money,num);
                }else{
                    ToastUtils.showToast("支付失败！！");
                }
                break;

            case 1002:
                // 微信支付结果消息
                loadDialog.dismiss();
                String resultWX = bundle.getString("result", "");
                boolean resultFlagWX = bundle.getBoolean("resultFlag", false);
                logger.test_i("WXPay ： ",resultFlagWX + " ** " + resultWX);
                // The WeChat result text is toasted whether or not payment succeeded. A failure
                // shows no other message.
                ToastUtils.showToast(resultWX);
                if(resultFlagWX){
                    BroadNotifyUtils.sendReceiver(NotifyContaces.DIRECT_SEED_APPRECIATE, null);
                    if(listener != null)
                        listener.onSeedGift(money,num);
                }
                break;
        }
    }

    /**
     * Hides the panel and restores the defaults that init sets, one gift at 2, so the next opening
     * starts from a fresh selection.
     */
    public void setVisibGone(){
        this.num = 1;
        this.money = 2;
        updateNumAsMoney();
        mixedMoneyGroup.setChecked(true, 0);
        setVisibility(GONE);
    }

    /**
     * Undoes the addReceiver call from init. Until this runs, the view keeps receiving payment
     * broadcasts.
     */
    public void onDestory(){
        BroadNotifyUtils.removeReceiver(this);
    }


    public void setOnSeedGiftListener(OnSeedGiftListener listener){
        this.listener = listener;
    }
}
