/*
 * Shows a checkout screen for cart items passed in the launching intent's "bundle" extra, sums
 * their price times quantity, and lets the user apply blue and red currency deductions before
 * submitting the order. On create and on each restart, onRefresh sends the receipt address request
 * (type 1) and the freight request (type 3). The address reply then starts a currency balance
 * lookup whose callback, getSuccess, sizes the possible deductions. Every request reports through
 * the shared onStart, onSuccess and onFailure handlers, which switch on the request type.
 * Submitting (type 2) either opens the order detail directly or launches the chosen payment SDK,
 * whose result is handled later in onMessage.
 */
package com.lanvifen.app.ui.homepage.webshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.data.personcenter.ReceiptAddressInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.homepage.webshop.CountFreightRequest;
import com.lanvifen.app.api.http.request.homepage.webshop.SaveProductOrderRequest;
import com.lanvifen.app.api.http.request.personalcenter.ReceiptAddressRequest;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.ui.homepage.webshop.adapter.ListStoreConfirmGoodAdapter;
import com.lanvifen.app.utils.DoubleUtils;
import com.lanvifen.app.utils.GetCurrencyValueUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.PayView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeTableActivity;
import com.lorvatia.library.base.adapter.BaseSpaceItemDecoration;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.payment.KAPPPaymentAPI;
import com.lorvatia.library.payment.alipay.AlipayInfo;
import com.lorvatia.library.payment.unionpay.UnionPayInfo;
import com.lorvatia.library.payment.wxpay.WXPayInfo;
import com.lorvatia.library.utils.NumUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.List;

/**
 * Describe: 确认订单界面
 */
public class StoreConfirmOrderActivity extends BaseSwipeTableActivity<ShopCardInfo> implements GetCurrencyValueUtils.GetCurrencyListener, OnResponseListener,
    BroadNotifyUtils.MessageReceiver {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.pay_view)
    PayView payView;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.consignee_name_tv)
    TextView consigneeNameTv;
    @BindView(R.id.consignee_phone_tv)
    TextView consigneePhoneTv;
    @BindView(R.id.consignee_address_tv)
    TextView consigneeAddressTv;
    @BindView(R.id.shipment_fee_tv)
    TextView shipmentFeeTv;

    @BindView(R.id.red_currency_iv)
    ImageView redCurrencyIv;
    @BindView(R.id.red_currency_tv)
    TextView redCurrencyTv;
    @BindView(R.id.red_currency_rl)
    RelativeLayout redCurrencyRl;

    @BindView(R.id.blue_currency_iv)
    ImageView blueCurrencyIv;
    @BindView(R.id.blue_currency_tv)
    TextView blueCurrencyTv;
    @BindView(R.id.blue_currency_rl)
    RelativeLayout blueCurrencyRl;

    @BindView(R.id.divider_view)
    View dividerView;

    /**
     * Toggled by the two currency icons; a deduction only counts toward the total while its flag
     * is set.
     */
    private boolean isUseRedCurrency = false, isUseBlueCurrency = false;

    private ReceiptAddressRequest receiptAddressRequest = new ReceiptAddressRequest();
    private SaveProductOrderRequest request = new SaveProductOrderRequest();
    private CountFreightRequest freightRequest = new CountFreightRequest();

    /**
     * Read from the bundle as text and parsed with Integer.valueOf in initBlueCurrencyRate, so it
     * must hold a whole-number percentage before a blue deduction is sized.
     */
    private String ratio;//抵用比例
    /**
     * Largest deduction currently allowed for each currency, recomputed by the init methods;
     * useRedValue and useBlueValue copy them only when the matching toggle is on, and those are
     * what the order sends.
     */
    private int rebateRedValue, rebateBlueValue;
    /**
     * Balances delivered by getSuccess, kept so a toggle can resize the deductions without a new
     * lookup.
     */
    private int redCurrency, blueCurrency;
    private int useRedValue, useBlueValue;
    /**
     * Goods total before deductions and shipping, summed once in onCreate; the totals recomputed
     * in calculatePayValue and updateAddressInfo both start from it.
     */
    private double amount;

    private Bundle bundle;
    private DelayLoadDialog delayLoadDialog;
    private ReceiptAddressInfo addressInfo;
    private UserInfo userInfo;
    private String deliveryName, deliveryPhone, deliveryAddress;
    /**
     * Extra charge taken from the chosen address and added to freightPrice, charged only when
     * freightPrice is nonzero: freight 10 and an address price of 5 give 15, while freight 0 means
     * free delivery whatever this holds.
     */
    private double deliveryAmount;
    /**
     * Id of the saved order, set on a successful submission and used to open the order detail
     * after payment.
     */
    private String orderId;
    private double freightPrice;//运费，为0时免费配送


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_confirm_order);
        // Registered here and removed in onDestroy so payment result broadcasts reach onMessage
        // while the screen exists.
        BroadNotifyUtils.addReceiver(this);

        navigationView.setTitle("确认订单");
        payView.setOfflinePayGone();
        bundle = getIntent().getBundleExtra("bundle");

        userInfo = UserUtils.getIntances().getUserInfo();
        if (bundle != null) {
            arrayList.addAll(bundle.<ShopCardInfo>getParcelableArrayList("lists"));
            ratio = bundle.getString("ratio");

            // Example: items at 12.5 x 2 and 30 x 1 give an amount of 55.0.
            for (ShopCardInfo info : arrayList) {
                amount += (info.getPriceValue() * info.getQtyValue());
            }
            amountTv.setText("￥" + DoubleUtils.format(amount));
            logger.test_i("amount : ", amount + " ** ratio : " + ratio);
        }

        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeRecycler(R.id.recycler_view, new ListStoreConfirmGoodAdapter(this, arrayList));
        recyclerView.addItemDecoration(new BaseSpaceItemDecoration(1, 1));

        // The three requests share this activity as listener, so their request types 1, 2 and 3
        // are what the response callbacks switch on; the freight request gets the same item list
        // as the order.
        receiptAddressRequest.setRequestType(1);
        receiptAddressRequest.setOnResponseListener(this);
        request.setRequestType(2);
        request.setOnResponseListener(this);
        freightRequest.setOnResponseListener(this);
        freightRequest.setRequestType(3);
        freightRequest.setData(arrayList);

        startRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads address and freight on return, for instance from the address picker; the address
        // reply also refreshes the currency balances.
        onRefresh();
    }

    @OnClick({R.id.offers_introduce_tv, R.id.receiver_info_rl, R.id.red_currency_iv, R.id.blue_currency_iv, R.id.pay_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.offers_introduce_tv:
                UISkipUtils.startWebCommentActivity(this, String.format(HttpUrlManager.findPublicDetail, "优惠介绍"), "优惠介绍");
                break;
            case R.id.receiver_info_rl:
                // Opens the address list with request code 1; the chosen address comes back
                // through onActivityResult.
                UISkipUtils.startReceiverAddressActivity(this, 1);
                break;
            case R.id.red_currency_iv:
                // Flipping a toggle swaps its icon and recomputes both deductions and the
                // displayed total.
                isUseRedCurrency = !isUseRedCurrency;
                if (isUseRedCurrency) {
                    redCurrencyIv.setImageResource(R.mipmap.rebate_on);
                } else {
                    redCurrencyIv.setImageResource(R.mipmap.rebate_off);
                }
                calculatePayValue();
                break;
            case R.id.blue_currency_iv:
                isUseBlueCurrency = !isUseBlueCurrency;
                if (isUseBlueCurrency) {
                    blueCurrencyIv.setImageResource(R.mipmap.rebate_on);
                } else {
                    blueCurrencyIv.setImageResource(R.mipmap.rebate_off);
                }
                calculatePayValue();
                break;
            case R.id.pay_tv:
                //支付
                if (LoadStore.getInstances().isLogin()) {
                    confirmOrder();
                } else {
                    UISkipUtils.startLoginActivity(this);
                }
                break;
        }
    }

    private void confirmOrder() {
        // Validation stops at the first empty delivery field with one toast; these fields are only
        // filled by updateAddressInfo, so no order goes out until an address has been loaded or
        // picked.
        if (TextUtils.isEmpty(deliveryName)) {
            ToastUtils.showToast("收货人姓名不能为空！");
        } else if (TextUtils.isEmpty(deliveryPhone)) {
            ToastUtils.showToast("收货人电话不能为空！");
        } else if (TextUtils.isEmpty(deliveryAddress)) {
            ToastUtils.showToast("收货地址不能为空！");
        } else {
            // The pay amount is taken from the displayed total with its leading currency sign cut
            // off by substring(1), so the server gets the figure the user last saw.
            String payValue = getViewStr(amountTv);
            request.setData(arrayList);
            request.setDiscountBlue(String.valueOf(useBlueValue));
            request.setDiscountRed(String.valueOf(useRedValue));
            request.setPayMethod(payView.getPayMethod());
            request.setPayAmount(payValue.substring(1, payValue.length()));
            request.setDeliveryName(deliveryName);
            request.setDeliveryAddress(deliveryAddress);
            request.setDeliveryPhone(deliveryPhone);
            // Delivery fee follows the display rule: freight plus the address charge, or 0 when
            // freight is 0.
            request.setDeliveryAmount(String.valueOf(freightPrice != 0 ? freightPrice + deliveryAmount : 0));
            request.executePost();
        }
    }

    /**
     * Blue is sized before red because the red cap subtracts rebateBlueValue; when blue is off,
     * rebateBlueValue is cleared first so red may cover the whole amount. Example: amount 100,
     * ratio 20, balances blue 50 and red 200, both on: blue cap 20, red cap 100 - 20 = 80, so the
     * total shows 0 plus any freight.
     */
    private void calculatePayValue() {
        // Reset so a deduction whose toggle is off contributes nothing.
        useBlueValue = 0;
        useRedValue = 0;
        if (isUseBlueCurrency) {
            initBlueCurrencyRate(blueCurrency);
            initRedCurrencyRate(redCurrency);
            useBlueValue = rebateBlueValue;
        } else {
            rebateBlueValue = 0;
            initRedCurrencyRate(redCurrency);
        }

        if (isUseRedCurrency) {
            useRedValue = rebateRedValue;
        }

        logger.test_i("payValue : ", "useBlueValue : " + rebateBlueValue + " *** rebateRedValue : " + rebateRedValue);
        double payValue = DoubleUtils.add(DoubleUtils.add(amount, -(double) useBlueValue), -(double) useRedValue);
        amountTv.setText("￥" + DoubleUtils.format(DoubleUtils.add(payValue, freightPrice != 0 ? freightPrice + deliveryAmount : 0)));
    }

    /**
     * Blue cap is ratio percent of the goods total, truncated to an int; the deduction is the
     * smaller of that cap and the balance. Example: amount 250.5 and ratio 10 give 25.05, cut to
     * 25; a balance of 30 yields 25, a balance of 20 yields 20. If the balance or the cap is not
     * positive, the row and its divider are hidden and the deduction is 0.
     */
    private void initBlueCurrencyRate(int blue) {
        int currency = blue;
        int courseRebateBlueValue = (int) (amount * Integer.valueOf(ratio) / 100);
        logger.i("courseRebateBlueValue ： " + courseRebateBlueValue);
        if (currency > 0 && courseRebateBlueValue > 0) {
            if (currency <= courseRebateBlueValue) {
                logger.i(" ---------------- 2 ");
                rebateBlueValue = currency;
                blueCurrencyRl.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                logger.i(" ---------------- 3 ");
                rebateBlueValue = courseRebateBlueValue;
                blueCurrencyRl.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            logger.i(" ---------------- 1 ");
            blueCurrencyRl.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            rebateBlueValue = 0;
        }
        // The same number appears twice because one unit of currency is counted as one yuan, just
        // as the totals subtract the value directly.
        blueCurrencyTv.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateBlueValue + "</font>蓝币抵扣<font color=#FB3D3D>" + rebateBlueValue + "</font>元"));
    }

    /**
     * Red cap is the integer part of the goods total minus whatever rebateBlueValue holds at call
     * time; the deduction is the smaller of cap and balance. The row appears only when both are
     * positive and the user's position equals one of the two listed values; a missing user gives
     * an empty position and hides it.
     */
    private void initRedCurrencyRate(int red) {
        int currency = red;
        int courseRebateRedValue;
        courseRebateRedValue = new Double(amount).intValue() - rebateBlueValue;

        String position = userInfo == null ? "" : userInfo.getPosition();
        if (courseRebateRedValue > 0 && currency > 0 && ("动能集团合作伙伴".equals(position) || "动能集团员工".equals(position))) {
            if (currency <= courseRebateRedValue) {
                rebateRedValue = currency;
                redCurrencyRl.setVisibility(View.VISIBLE);
            } else {
                rebateRedValue = courseRebateRedValue;
                redCurrencyRl.setVisibility(View.VISIBLE);
            }
        } else {
            redCurrencyRl.setVisibility(View.GONE);
            rebateRedValue = 0;
        }

        redCurrencyTv.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateRedValue + "</font>红币抵扣<font color=#FB3D3D>" + rebateRedValue + "</font>元"));
    }

    @Override
    public void getSuccess(int blueCurrency, int redCurrency) {
        stopRefresh();
        logger.i(" Red : " + redCurrency + " &&& Blue : " + blueCurrency);
        this.blueCurrency = blueCurrency;
        this.redCurrency = redCurrency;
        initRedCurrencyRate(redCurrency);
        initBlueCurrencyRate(blueCurrency);
    }

    @Override
    public void getFailure(String error) {
        // On a failed lookup the balances keep their earlier values and no rows are recomputed.
        stopRefresh();
    }

    @Override
    public void onRefresh() {
        // Each of the two replies calls updateAddressInfo once the address is known, so the shown
        // fee and total reflect both whichever reply arrives last.
        receiptAddressRequest.executePost();
        freightRequest.executePost();
    }

    @Override
    public void onStart(BaseResponse response) {
        // Only order submission shows the loading dialog; it is created once and reused for the
        // payment messages in onSuccess.
        if (response.getRequestType() == 2) {
            if (delayLoadDialog == null) {
                delayLoadDialog = new DelayLoadDialog(this);
            }
            delayLoadDialog.setMessage("正在提交订单...");
            delayLoadDialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Any failure ends the refresh state and shows the server message; only the submission
        // also closes its dialog.
        stopRefresh();
        ToastUtils.showToast(response.getError_msg());
        switch (response.getRequestType()) {
            case 2:
                if (delayLoadDialog != null && delayLoadDialog.isShowing()) {
                    delayLoadDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {
            case 1:
                stopRefresh();
                // Balances are fetched only after the address reply, and their result lands in
                // getSuccess.
                GetCurrencyValueUtils.getInstance().getValue(this);
                List<ReceiptAddressInfo> datas = (List<ReceiptAddressInfo>) response.getData();
                // The first address is taken only while none is set, so a reload on return
                // (onRestart) keeps the address just picked in onActivityResult.
                if (datas != null && datas.size() > 0 && addressInfo == null) {
                    addressInfo = datas.get(0);
                    updateAddressInfo();
                }
                break;
            case 2:
                if (delayLoadDialog != null && delayLoadDialog.isShowing()) {
                    delayLoadDialog.dismiss();
                }
                CourseRegisterInfo registerInfo = (CourseRegisterInfo) response.getData();
                if (registerInfo != null) {
                    orderId = registerInfo.getId();
                    //1：在线付款，其余直接进入订单详情
                    if (registerInfo.getPayType() == 1) {
                        // If verfyToken returns false no payment starts and only a toast is shown.
                        if (registerInfo.verfyToken()) {
                            // The SDK is picked from the method chosen in PayView; the payment
                            // outcome is handled in onMessage, which opens the order detail on
                            // success.
                            switch (payView.getPayType()) {
                                case PayView.PAY_TYPE_WXPAY:
                                    delayLoadDialog.setMessage("正在调用微信支付...");
                                    delayLoadDialog.show();
                                    WXPayInfo wxPayInfo = new WXPayInfo();
                                    wxPayInfo.setPartnerid(registerInfo.getPartner());//商户号
                                    wxPayInfo.setOrderId(registerInfo.getOrderNo());//订单号
                                    wxPayInfo.setPrice(registerInfo.getPrice());
                                    wxPayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + registerInfo.getNotifyUrl());//服务器异步通知页面路径
                                    wxPayInfo.setPartnerKey(registerInfo.getPartnerKey());
                                    wxPayInfo.setBody("示例商城-商品购买");
                                    KAPPPaymentAPI.getInstances().getWXPay().payment(wxPayInfo);
                                    break;
                                case PayView.PAY_TYPE_ALIPAY:
                                    delayLoadDialog.setMessage("正在调用支付宝支付...");
                                    delayLoadDialog.show();
                                    AlipayInfo alipayInfo = new AlipayInfo();
                                    alipayInfo.setDescription("商品购买");//商品描述
                                    alipayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + registerInfo.getNotifyUrl());//服务器异步通知页面路径
                                    alipayInfo.setPrice(registerInfo.getPrice());//价格
                                    alipayInfo.setGoodsName("商品购买");
                                    alipayInfo.setSeller(registerInfo.getSeller());
                                    alipayInfo.setKey(registerInfo.getKey());
                                    alipayInfo.setOrderNo(registerInfo.getOrderNo());
                                    alipayInfo.setPartner(registerInfo.getPartner());
                                    KAPPPaymentAPI.getInstances().getAlipay().payment(this, alipayInfo);
                                    break;
                                case PayView.PAY_TYPE_UNIONPAY:
                                    delayLoadDialog.setMessage("正在调用银联支付...");
                                    delayLoadDialog.show();
                                    UnionPayInfo unionPayInfo = new UnionPayInfo();
                                    unionPayInfo.setTn(registerInfo.getTn());
                                    KAPPPaymentAPI.getInstances().getUnionPay().payment(StoreConfirmOrderActivity.this, unionPayInfo);
                                    break;
                            }
                        } else {
                            ToastUtils.showToast("非法操作，请联系客服！");
                        }
                    } else {
                        // Payment types other than 1 need no online step, so the order detail
                        // opens straight away and this screen closes.
                        UISkipUtils.startOrderDetailActivity(this, orderId);
                        finish();
                    }
                }
                break;
            case 3:
                // Freight is parsed from the reply's data as text; 0 means free delivery and drops
                // the address charge as well.
                freightPrice = NumUtils.getValueDouble(String.valueOf(response.getData()));
                updateAddressInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any result that carries data is read as the picked address without checking the
            // request or result code; if the extra is absent, addressInfo becomes null and the
            // delivery fields keep their earlier values.
            addressInfo = (ReceiptAddressInfo) data.getSerializableExtra("ReceiptAddressInfo");
            updateAddressInfo();
        }
    }

    private void updateAddressInfo() {
        if (addressInfo != null) {
            deliveryName = addressInfo.getName();
            // The delivery address is province, city, district and street joined with no
            // separators.
            deliveryAddress = addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getDistrict() + addressInfo.getAddress();
            deliveryPhone = addressInfo.getPhone();
            deliveryAmount = addressInfo.getPrice();

            consigneeNameTv.setText("收货人：" + deliveryName);
            consigneePhoneTv.setText(deliveryPhone);
            consigneeAddressTv.setText("收货地址：" + deliveryAddress);

            shipmentFeeTv.setText(freightPrice == 0 ? "免费配送" : ("快递" + (freightPrice + deliveryAmount) + "元"));

            // Uses the deductions already applied plus the delivery fee, the same formula as
            // calculatePayValue, so an address or freight change updates the total without
            // touching the toggles.
            double payValue = DoubleUtils.add(DoubleUtils.add(DoubleUtils.add(amount, -(double) useBlueValue),
                -(double) useRedValue), freightPrice == 0 ? 0 : freightPrice + deliveryAmount);
            amountTv.setText("￥" + DoubleUtils.format(payValue));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog when the screen leaves the foreground, such as when a payment app
        // opens, stops it from lingering on return.
        if (delayLoadDialog != null && delayLoadDialog.isShowing()) {
            delayLoadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadNotifyUtils.removeReceiver(this);
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Receiver types 1000, 1002 and 1001 carry the Alipay, WeChat Pay and UnionPay results, as
        // their log labels show; each success opens the order detail for orderId and closes this
        // screen.
        if (bundle != null) {
            switch (receiverType) {
                case 1000:
                    String result = bundle.getString("result", "");
                    boolean resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i(" Alipay : ", resultFlag + " ** " + result);
                    if (resultFlag) {
                        UISkipUtils.startOrderDetailActivity(this, orderId);
                        finish();
                    }
                    break;
                case 1002:
                    result = bundle.getString("result", "");
                    resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i("WXPay ： ", resultFlag + " ** " + result);
                    // Only the WeChat Pay case toasts the result text, whether or not the payment
                    // succeeded.
                    ToastUtils.showToast(result);
                    if (resultFlag) {
                        UISkipUtils.startOrderDetailActivity(this, orderId);
                        finish();
                    }
                    break;
                case 1001:
                    resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i(" UnionPay : ", String.valueOf(resultFlag));
                    if (resultFlag) {
                        String sign = bundle.getString("sign", "");
                        String dataOrg = bundle.getString("dataOrg", "");
                        UISkipUtils.startOrderDetailActivity(this, orderId);
                        finish();
                    } else {
                        // Only UnionPay reports failure with a toast; a failed Alipay or WeChat
                        // Pay result leaves the screen open without leaving it.
                        ToastUtils.showToast("支付失败！！");
                    }
                    break;
            }
        }
    }
}
