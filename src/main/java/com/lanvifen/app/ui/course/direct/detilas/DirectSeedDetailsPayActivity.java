/*
 * Shows one live session passed in the intent, lets the user apply a coupon and blue or red coin
 * discounts, and submits an order whose response starts a payment SDK. onCreate reads the
 * SeedDetailsInfo, fills the header and starts a refresh; the refresh fetches the user's coin
 * balances through GetCurrencyValueUtils, and getSuccess caps each balance. Coin toggles and a
 * returned coupon both rerun calculatePayValue, which sets useBlueValue, useRedValue and the shown
 * total. submitOrder posts those values. onSuccess either finishes at once or starts the payment
 * picked in PayView. The payment result arrives later through onMessage or onActivityResult, and a
 * success ends in paySuccessSkip.
 */
package com.lanvifen.app.ui.course.direct.detilas;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CouponInfo;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.data.directseed.SeedDetailsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.directseed.SeedOrderRequest;
import com.lanvifen.app.api.util.enums.PayTypeEnum;
import com.lanvifen.app.utils.DoubleUtils;
import com.lanvifen.app.utils.GetCurrencyValueUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.PayView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.payment.KAPPPaymentAPI;
import com.lorvatia.library.payment.alipay.AlipayInfo;
import com.lorvatia.library.payment.unionpay.UnionPayInfo;
import com.lorvatia.library.payment.wxpay.WXPayInfo;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.NetImageView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

/**
 * Registers itself as a BroadNotifyUtils receiver in onCreate and removes itself in onDestroy, so
 * results delivered while the screen exists reach onMessage.
 */
public class DirectSeedDetailsPayActivity extends BaseSwipeActivity implements OnResponseListener, GetCurrencyValueUtils.GetCurrencyListener, BroadNotifyUtils.MessageReceiver {

    /**
     * Set once in onCreate from the "info" extra; its blue coin value caps the blue discount and
     * its price is the base of every total.
     */
    private SeedDetailsInfo info;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.niv)
    NetImageView niv;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.teacher_name_tv)
    TextView tvTeacherName;
    @BindView(R.id.look_num_tv)
    TextView tvLookNum;
    @BindView(R.id.name_tv)
    TextView tvName;
    @BindView(R.id.time_tv)
    TextView tvTime;
    @BindView(R.id.price_tv)
    TextView tvPrice;
    @BindView(R.id.total_price_tv)
    TextView tvTotalPrice;
    @BindView(R.id.submit_btn)
    Button btnSubmit;
    private DelayLoadDialog loadDialog;

    @BindView(R.id.blue_currency_rl)
    RelativeLayout blueCurrencyRl;
    @BindView(R.id.blue_currency_iv)
    ImageView blueCurrencyIv;
    @BindView(R.id.red_currency_rl)
    RelativeLayout redCurrencyRl;
    @BindView(R.id.red_currency_iv)
    ImageView redCurrencyIv;
    @BindView(R.id.red_currency_tv)
    TextView redCurrencyTv;
    @BindView(R.id.blue_currency_tv)
    TextView blueCurrencyTv;
    @BindView(R.id.pay_view)
    PayView payView;
    @BindView(R.id.ticket_pay)
    RelativeLayout ticketPay;

    /**
     * Balances are filled by getSuccess; blueCurrencyRate is the most blue coin this session
     * allows, taken from info.getBlueCoin().
     */
    private int blueCurrency, redCurrency, blueCurrencyRate;
    /**
     * Capped amounts shown in the two coin rows, computed whether or not the matching toggle is
     * on.
     */
    private int rebateBlueValue, rebateRedValue;
    /**
     * Stay zero unless the matching toggle is on; these are the values submitOrder sends with the
     * order.
     */
    private int useBlueValue, useRedValue; //最终用于抵用的值
    private boolean isUseBlueCurrency, isUseRedCurrency; //是否使用虚拟币

    private WXPayInfo wxPayInfo;
    private UnionPayInfo unionPayInfo;
    private AlipayInfo alipayInfo;
    /**
     * One request object is reused for every submit; its listener is this activity, so onStart,
     * onSuccess and onFailure receive its callbacks.
     */
    private SeedOrderRequest request = new SeedOrderRequest();
    @BindView(R.id.layout_paymothed)
    LinearLayout layoutPaymothed;
    @BindView(R.id.couponName)
    TextView couponName;
    /**
     * Null until a coupon comes back from the coupon list; type 1 subtracts its discount amount,
     * and type 2 brings the total to zero.
     */
    private CouponInfo couponInfo;
    /**
     * Overwritten on each submit; onSuccess compares it with the 课程抵扣券 marker to recognise an
     * order paid wholly by coupon.
     */
    private String payMethod = PayTypeEnum.PAY_TYPE_WX.getValue();
    @BindView(R.id.layout_controll)
    View layoutControll;

    /**
     * Handles results delivered through BroadNotifyUtils; a null bundle is ignored. Each case
     * reads resultFlag, false when missing, and calls paySuccessSkip only when it is true. Case
     * 1002 toasts the result text whatever the flag, case 1001 toasts a failure message when the
     * flag is false, and case 1000 shows nothing on failure.
     */
    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        logger.i(" OnMessage : " + receiverType);
        if (bundle != null) {
            switch (receiverType) {
                case 1002:
                    String wxPayResult = bundle.getString("result", "");
                    boolean wxPayResultflag = bundle.getBoolean("resultFlag", false);
                    logger.test_i("WXPay ： ", wxPayResultflag + " ** " + wxPayResult);
                    ToastUtils.showToast(wxPayResult);
                    if (wxPayResultflag) paySuccessSkip();
                    break;
                case 1000:
                    String alipayResult = bundle.getString("result", "");
                    boolean alipayflag = bundle.getBoolean("resultFlag", false);
                    logger.test_i(" Alipay : ", alipayflag + " ** " + alipayResult);
                    if (alipayflag) paySuccessSkip();
                    break;
                case 1001:
                    boolean unionFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i(" UnionPay : ", String.valueOf(unionFlag));
                    if (unionFlag) {
                        String sign = bundle.getString("sign", ""),
                                dataOrg = bundle.getString("dataOrg", "");
                        paySuccessSkip();
                    } else {
                        ToastUtils.showToast("支付失败！！");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the intent check, so even when the activity finishes at once,
        // onDestroy still has a receiver to remove.
        BroadNotifyUtils.addReceiver(this);
        setContentView(R.layout.activity_direct_seed_details_pay);

        info = getIntent().getParcelableExtra("info");
        if (info == null) {
            // The return skips all remaining setup, including the title, the dialog and the
            // refresh.
            finish();
            ToastUtils.showToast("数据错误！！");
            return;
        } else {
            blueCurrencyRate = info.getBlueCoin();
        }

        navigationView.setTitle("详情");
        bindRefreshLayout(R.id.refresh_layout);

        // Attached before any executePost, so the first submit already reports back here.
        request.setOnResponseListener(this);
        initData(info);
        loadDialog = new DelayLoadDialog(this);
        // The offline payment option is hidden on this screen.
        payView.setOfflinePayGone();
        // startRefresh leads to onRefresh, which requests the coin balances.
        startRefresh(); //开始刷新
    }

    @Override
    public void onRefresh() {
        // The result comes back on getSuccess or getFailure, and both stop the refresh.
        GetCurrencyValueUtils.getInstance().getValue(this);
    }

    /**
     * Each coin toggle flips its flag, swaps the icon and recomputes totals. The ticket row opens
     * the coupon list for this session, and the chosen coupon is read back in onActivityResult.
     */
    @OnClick({R.id.blue_currency_iv, R.id.red_currency_iv, R.id.submit_btn, R.id.ticket_pay, R.id.offers_introduce_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offers_introduce_tv:
                UISkipUtils.startWebCommentActivity(this, String.format(HttpUrlManager.findPublicDetail, "优惠介绍"), "优惠介绍");
                break;
            case R.id.blue_currency_iv: //使用蓝币
                isUseBlueCurrency = !isUseBlueCurrency;
                if (isUseBlueCurrency) {
                    //选中
                    blueCurrencyIv.setImageResource(R.mipmap.rebate_on);
                } else {
                    //未选中
                    blueCurrencyIv.setImageResource(R.mipmap.rebate_off);
                }
                calculatePayValue();
                break;
            case R.id.red_currency_iv: //使用红币
                isUseRedCurrency = !isUseRedCurrency;
                if (isUseRedCurrency) {
                    //选中
                    redCurrencyIv.setImageResource(R.mipmap.rebate_on);
                } else {
                    //未选中
                    redCurrencyIv.setImageResource(R.mipmap.rebate_off);
                }
                calculatePayValue();
                break;
            case R.id.submit_btn: //提交订单
                submitOrder();
                break;
            case R.id.ticket_pay:
                UISkipUtils.startCouponListActivity(this, info.getId(), 4);
                break;
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        // The dialog stays up until onFailure, a success that needs no SDK, a refused token, or
        // onPause dismisses it; while an SDK payment runs it is left showing.
        loadDialog.setMessage("正在提交订单...");
        loadDialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        loadDialog.dismiss();
        ToastUtils.showToast(response.getError_msg());
    }

    @Override
    protected void onPause() {
        super.onPause();
        loadDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // This local info shadows the session field of the same name for the rest of the method.
        CourseRegisterInfo info = (CourseRegisterInfo) response.getData();
        // Null data is taken as an order with nothing to pay, and it finishes only when payMethod
        // holds the coupon marker.
        if (info == null) { //全额抵扣券
            if (payMethod.equals("课程抵扣券")) {
                loadDialog.dismiss();
                paySuccessSkip();
            }
        } else {
            // A payType other than 1 means no external payment is needed, so the screen finishes
            // straight away.
            if (info.getPayType() != 1) {
                loadDialog.dismiss();
                paySuccessSkip();
            } else {
                if (info.verfyToken()) {
                    // The SDK is chosen from PayView's current pay type at response time, not from
                    // the payMethod string sent with the order.
                    switch (payView.getPayType()) {
                        case PayView.PAY_TYPE_WXPAY:
                            wxPayInfo = new WXPayInfo();
                            wxPayInfo.setPartnerid(info.getPartner());
                            wxPayInfo.setOrderId(info.getOrderNo());
                            wxPayInfo.setPrice(info.getPrice());
                            // The server returns a relative notify path, so the host URL is
                            // prefixed.
                            wxPayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                            wxPayInfo.setPartnerKey(info.getPartnerKey());
                            wxPayInfo.setBody("示例平台-网络课程购买");
                            KAPPPaymentAPI.getInstances().getWXPay().payment(wxPayInfo);
                            break;
                        case PayView.PAY_TYPE_ALIPAY:
                            alipayInfo = new AlipayInfo();
                            alipayInfo.setDescription("网络课程购买");
                            alipayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                            alipayInfo.setPrice(info.getPrice());
                            alipayInfo.setGoodsName("网络课程购买");
                            alipayInfo.setSeller(info.getSeller());
                            alipayInfo.setKey(info.getKey());
                            alipayInfo.setOrderNo(info.getOrderNo());
                            alipayInfo.setPartner(info.getPartner());
                            KAPPPaymentAPI.getInstances().getAlipay().payment(this, alipayInfo);
                            break;
                        case PayView.PAY_TYPE_UNIONPAY:
                            unionPayInfo = new UnionPayInfo();
                            unionPayInfo.setTn(info.getTn());
                            KAPPPaymentAPI.getInstances().getUnionPay().payment(this, unionPayInfo);
                            break;
                    }
                } else {
                    loadDialog.dismiss();
                    ToastUtils.showToast("非法操作，请联系客服！");
                }
            }
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // A type 2 coupon replaces the PayView method with the coupon marker; any other coupon, or
        // none, uses the method picked in PayView. The coin values sent stay zero until
        // calculatePayValue has run with a toggle on.
        if (couponInfo != null) {
            request.setCouponId(couponInfo.getId());
            if (couponInfo.getTypeValue() == 2) { //全额抵扣券
                payMethod = "课程抵扣券";  //课程抵扣
            } else {
                payMethod = payView.getPayMethod();
            }
        } else {
            payMethod = payView.getPayMethod();
        }
        request.setPayMethod(payMethod);
        request.setDiscountBlue(useBlueValue);
        request.setDiscountRed(useRedValue);
        request.setLiveId(info.getId());
        request.executePost();
    }

    @Override
    public void getFailure(String msg) {
        stopRefresh();
        ToastUtils.showToast(msg);
    }

    @Override
    public void getSuccess(int blueCurrency, int redCurrency) {
        stopRefresh();
        this.blueCurrency = blueCurrency;
        this.redCurrency = redCurrency;

        // Red is capped before blue here, so the red cap subtracts whatever rebateBlueValue
        // already holds, which is zero on first load; calculatePayValue caps blue first.
        initRedCurrencyRate(this.redCurrency);
        initBlueCurrencyRate(this.blueCurrency);
    }

    /**
     * 初始化蓝币抵优惠
     */
    private void initBlueCurrencyRate(int userBlueValue) {
        // The rebate is the smaller of balance and session cap: balance 30 with cap 20 gives 20,
        // balance 5 gives 5. A zero or negative balance hides the row and gives 0; only
        // calculatePayValue makes the row visible again.
        if (userBlueValue <= 0) {
            blueCurrencyRl.setVisibility(View.GONE);
            rebateBlueValue = 0;
        } else {
            if (userBlueValue <= blueCurrencyRate) {
                rebateBlueValue = userBlueValue;
            } else {
                rebateBlueValue = blueCurrencyRate;
            }
        }
        // The label shows the same number as coins and as price, matching the one-to-one
        // subtraction in calculatePayValue.
        blueCurrencyTv.setText(Html.fromHtml("使用" + "<font color=#FB3D3D>" + rebateBlueValue + "</font>" + "蓝币抵扣" + "<font color=#FB3D3D>" + rebateBlueValue + "</font>" + "元"));
    }

    /**
     * 初始化红币抵优惠
     */
    private void initRedCurrencyRate(int userRedValue) {
        double couponPrice = 0;
        // Only a type 1 coupon lowers the base here; a type 2 coupon is handled in
        // calculatePayValue.
        if (couponInfo != null && couponInfo.getTypeValue() == 1) {
            couponPrice = couponInfo.getDiscountAmountValue();
        }
        double couponPay = DoubleUtils.add(info.getPriceValue(), -couponPrice);
        //扣除优惠券和蓝币之后可用红币抵扣的上限
        int courseRebateRedValue = new Double(couponPay).intValue() - rebateBlueValue;
        // The row is hidden when nothing is left to cover or the user has no red coin.
        if (courseRebateRedValue <= 0 || userRedValue <= 0) {
            redCurrencyRl.setVisibility(View.GONE);
            rebateRedValue = 0;
        } else {
            if (userRedValue <= courseRebateRedValue) {
                //够抵用
                rebateRedValue = userRedValue;
            } else {
                //不够抵用
                rebateRedValue = courseRebateRedValue;
            }
        }
        redCurrencyTv.setText(Html.fromHtml("使用" + "<font color=#FB3D3D>" + rebateRedValue + "</font>" + "红币抵扣" + "<font color=#FB3D3D>" + rebateRedValue + "</font>" + "元"));
    }

    private void calculatePayValue() {
        // Recomputes everything from scratch on each toggle or coupon change. A type 2 coupon
        // zeroes both coin amounts and the total and hides both coin rows.
        if (couponInfo != null && couponInfo.getTypeValue() == 2) {
            useBlueValue = 0;
            useRedValue = 0;
            blueCurrencyRl.setVisibility(View.GONE);
            redCurrencyRl.setVisibility(View.GONE);
            tvTotalPrice.setText("￥0");
        } else {
            useBlueValue = 0;
            useRedValue = 0;
            if (isUseBlueCurrency) {
                // Rows are made visible first so the init methods can hide them again when their
                // cap is zero; blue is capped before red so the red cap is net of the blue
                // discount.
                blueCurrencyRl.setVisibility(View.VISIBLE);
                redCurrencyRl.setVisibility(View.VISIBLE);
                initBlueCurrencyRate(blueCurrency);
                initRedCurrencyRate(redCurrency);
                useBlueValue = rebateBlueValue;
            } else {
                redCurrencyRl.setVisibility(View.VISIBLE);
                // With blue off, rebateBlueValue is cleared first so the red cap is not reduced by
                // an unused blue discount.
                rebateBlueValue = 0;
                initRedCurrencyRate(redCurrency);
            }
            if (isUseRedCurrency) {
                useRedValue = rebateRedValue;
            }
            double couponPrice = 0;
            if (couponInfo != null && couponInfo.getTypeValue() == 1) {
                couponPrice = couponInfo.getDiscountAmountValue();
            }
            double couponPay = DoubleUtils.add(info.getPriceValue(), -couponPrice);
            // Example: price 100, type 1 coupon 10, blue 20 and red 30 in use gives 100 - 10 - 20
            // - 30 = 40. A negative result is clamped to 0, and PayView is hidden when nothing
            // remains to pay.
            double shouldPay = DoubleUtils.add(DoubleUtils.add(couponPay, -(double) useBlueValue), -(double) useRedValue);
            if (shouldPay < 0) shouldPay = 0;
            tvTotalPrice.setText("￥" + DoubleUtils.format(shouldPay));

            payView.setVisibility(shouldPay > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void initData(SeedDetailsInfo info) {
        // Fills the header once from the intent data; live states other than 0, 1 and 2 leave the
        // tag image unchanged.
        niv.loadImage(HttpUrlManager.getImageHostPath(info.getLogoPath()), R.mipmap.img_default_rect, 800, 400);
        switch (info.getLiveState()) {
            case 0:
                ivTag.setImageResource(R.mipmap.icon_direct_trailer);
                break;
            case 1:
                ivTag.setImageResource(R.mipmap.icon_direct_seed);
                break;
            case 2:
                ivTag.setImageResource(R.mipmap.icon_direct_finish);
                break;
        }
        tvTeacherName.setText(info.getTeacherName());
        tvName.setText(info.getItemName());
        tvTime.setText(String.format("直播时间：%s", info.getPlayerTime()));
        tvPrice.setText(String.format("￥%s", info.getPrice()));
        // The total starts at the list price until calculatePayValue replaces it.
        tvTotalPrice.setText(String.format("￥%s", info.getPrice()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with result 1 carries the chosen coupon. Choosing one replaces any
        // earlier coupon, sets the PayView visibility and recomputes totals. Every other request
        // code except 56 passes its data to the UnionPay result handler.
        if (requestCode == 200 && resultCode == 1 && data != null) {
            couponInfo = data.getParcelableExtra("couponInfo");
            couponName.setText(couponInfo.getTypeValue() == 2 ? "全额抵扣" : ("-" + couponInfo.getDiscountAmount()));//1立减，2全额抵扣
            payView.setVisibility(couponInfo.getTypeValue() == 2 ? View.GONE : View.VISIBLE);
            calculatePayValue();
        } else if (requestCode != 56) {
            KAPPPaymentAPI.getInstances().getUnionPay().onPaymentResult(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so no later result reaches a destroyed activity.
        BroadNotifyUtils.removeReceiver(this);
        super.onDestroy();
    }

    private void paySuccessSkip() {
        // Only live state 1 opens the live playback screen.
        switch (info.getLiveState()) {
            case 0:
                logger.i(" -------------------- 预告 ------------------------------ ");
                break;
            case 1:
                logger.i(" -------------------- 直播 ------------------------------ ");
                UISkipUtils.startDirectSeedingActivity(this, info.getId(), info.getPlayUrl(), info.getRoomId(), info.getItemName());
                break;
            case 2:
                logger.i(" -------------------- 结束 ------------------------------ ");
                break;
        }
        // Every state sets result 2 and finishes, so the calling screen receives result code 2.
        setResult(2);
        finish();
    }

}
