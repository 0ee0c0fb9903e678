/*
 * Confirms an order for a system course and pays for it. onCreate reads the course list, the
 * course-system info, the offline flag and an optional bundle of product and coupon from the
 * launching Intent. When a physical product comes with the order, it also loads the default
 * receiving address. Each resume refreshes the blue and red currency balances, and every coupon
 * choice or currency toggle recomputes the payable amount in calculatePayValue. The pay button
 * submits one shared ConfirmSystemOrderRequest, and the reply starts a WeChat, Alipay or UnionPay
 * payment or opens the success screen. Payment results arrive through broadcast messages or
 * onActivityResult.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CouponInfo;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.data.course.ProductAndCoupon;
import com.lanvifen.app.api.data.course.SysCourseInfo;
import com.lanvifen.app.api.data.course.SystemInfo;
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.data.personcenter.ReceiptAddressInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.course.ConfirmSystemOrderRequest;
import com.lanvifen.app.api.http.request.personalcenter.ReceiptAddressRequest;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.ui.community.commission.payandtransfer.SystemCoursePaySuccessActivity;
import com.lanvifen.app.ui.itemadapter.course.CourseAdapter;
import com.lanvifen.app.utils.DoubleUtils;
import com.lanvifen.app.utils.GetCurrencyValueUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.PayView;
import com.lanvifen.app.widget.RegisterDialog;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseSwipeActivity;
import com.lorvatia.library.base.adapter.BaseCustomPageAdapter;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.payment.KAPPPaymentAPI;
import com.lorvatia.library.payment.alipay.AlipayInfo;
import com.lorvatia.library.payment.unionpay.UnionPayInfo;
import com.lorvatia.library.payment.wxpay.WXPayInfo;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Acts as the response listener for both the address request and the order request. It also
 * receives payment broadcasts, currency balance callbacks, offline-pay toggles from PayView and
 * clicks on course items.
 */
public class SystemCourseBuyActivity extends BaseSwipeActivity implements OnResponseListener,
        BroadNotifyUtils.MessageReceiver, GetCurrencyValueUtils.GetCurrencyListener,PayView.OfflinePayListener ,BaseCustomPageAdapter.OnItemClickListener{

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.id_card_tv)
    TextView idCardTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.user_info_rl)
    RelativeLayout userInfoRl;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.layout_commodity)
    RelativeLayout layoutCommodity;
    @BindView(R.id.pay_view)
    PayView payView;
    @BindView(R.id.credits_tv)
    TextView creditsTv;
    @BindView(R.id.all_amount_tv)
    TextView allAmountTv;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.tickets)
    TextView tickets;
    @BindView(R.id.layout_tickets)
    RelativeLayout layoutTickets;
    @BindView(R.id.course_ll)
    LinearLayout courseLl;
    @BindView(R.id.tickets_price)
    TextView ticketsPrice;
    @BindView(R.id.red_currency_iv)
    ImageView redCurrencyIv;
    @BindView(R.id.blue_currency_iv)
    ImageView blueCurrencyIv;
    @BindView(R.id.rebate_ll)
    LinearLayout rebateLl;
    @BindView(R.id.red_currency_tv)
    TextView redCurrencyTv;
    @BindView(R.id.blue_currency_tv)
    TextView blueCurrencyTv;
    @BindView(R.id.red_currency_rl)
    RelativeLayout redCurrencyRl;
    @BindView(R.id.blue_currency_rl)
    RelativeLayout blueCurrencyRl;
    @BindView(R.id.live_coupon)
    TextView liveCoupon;
    @BindView(R.id.offline_pay_tv)
    TextView offlinePayTv;
    @BindView(R.id.DNRebateClick)
    RelativeLayout DNRebateClick;
    @BindView(R.id.offline_coupon)
    TextView offlineCoupon;

    private String courseId;
    private SystemInfo systemInfo;
    private UserInfo userInfo;
    /**
     * Sent with request type 3 so that onSuccess can tell the address reply apart from the order
     * reply, which shares this listener.
     */
    private ReceiptAddressRequest receiptAddressRequest = new ReceiptAddressRequest();
    /**
     * One order request lives for the whole screen. Address, name and phone are written into it
     * when an address is loaded or picked, and the coupon and amounts are written only at submit
     * time, so the fields build up across calls.
     */
    private ConfirmSystemOrderRequest request = new ConfirmSystemOrderRequest();

    /**
     * Set in confirmOrder and read again in onSuccess to decide whether the order reply means an
     * offline order.
     */
    private String payMethod;
    /**
     * The coupon picked on the coupon screen, or null. Type 1 subtracts getDiscountAmountValue
     * from the price, and type 2 covers the whole price.
     */
    private CouponInfo couponInfo;
    private Intent intent;
    private ArrayList<SysCourseInfo> courseList;
    private int isOff; //是否线下支付  1是
    private ProductAndCoupon productAndCoupon;

    /**
     * The rebate values are the largest deductions the balance and the price allow. The use values
     * are what the current toggles actually apply and what the order request sends.
     */
    private int rebateRedValue, useRedValue;//可抵扣的丰园值
    private int rebateBlueValue, useBlueValue;//可抵扣的蓝币
    private int redCurrency;//账户丰园值
    private int blueCurrency;//账户蓝币
    private boolean isUseRedCurrency;//是否使用丰元值
    private boolean isUseBlueCurrency;//是否使用蓝币
    /**
     * Taken from systemInfo and used as the upper bound for the blue-coin deduction; only read on
     * the online path.
     */
    private int blueCurrencyRate;//可抵扣蓝币数


    private DelayLoadDialog delayLoadDialog;
    private RegisterDialog registerDialog;//学籍注册弹窗

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_course_buy);
        BroadNotifyUtils.addReceiver(this);
        bindRefreshLayout(R.id.refresh_layout);

        // Captured once at creation; its position later decides whether red currency may be used
        // at all.
        userInfo = UserUtils.getIntances().getUserInfo();
        navigationView.setTitle("确认订单");
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        courseList = intent.getParcelableArrayListExtra("courseList");
        systemInfo = intent.getParcelableExtra("systemInfo");
        isOff = getIntent().getIntExtra("isOff", 0);
        productAndCoupon = intent.getParcelableExtra("productAndCoupon");

        // Nothing below runs without a course list, so the adapter, the pay-view listener and the
        // product section all stay unset when the extra is missing.
        if (courseList != null) {
            CourseAdapter courseAdapter = new CourseAdapter(this, courseList);
            // Shows the offline coupon label as soon as one course has record type 1, then stops
            // scanning.
            for(int i=0; i < courseList.size(); i++){
                if(courseList.get(i).getRecordType() == 1) {
                    offlineCoupon.setVisibility(View.VISIBLE);
                    break;
                }
            }
            courseAdapter.registerParentView(courseLl);
            courseAdapter.setOnItemClickListener(this);

            payView.setOfflinePayListener(this);
            // For an offline-only order, the rebate section and the pay button are hidden and no
            // amount is shown. onRefresh then skips the currency fetch as well.
            if (isOff == 1) {
                rebateLl.setVisibility(View.GONE);
                payView.setOnlyOfflinePay();  //设置仅线下支付
                pay.setVisibility(View.GONE);
                allAmountTv.setText("线下付款");
            } else {
                blueCurrencyRate = systemInfo.getBlueCurrencyRate();//本次消费可用来抵扣的蓝币数

                // Shows the full price before any coupon or currency deduction; calculatePayValue
                // replaces it once something is applied.
                allAmountTv.setText("￥" + systemInfo.getAmount());
            }

            //直播抵扣券与实物商品
            if(productAndCoupon != null) {
                // An empty coupon count means there are no live-stream coupons, so both coupon
                // rows stay hidden.
                if (!TextUtils.isEmpty(productAndCoupon.getCouponCounts())) {
                    liveCoupon.setVisibility(View.VISIBLE);
                    liveCoupon.setText("直播抵扣券" + productAndCoupon.getCouponCounts() + "张");
                    layoutTickets.setVisibility(View.VISIBLE);
                    tickets.setText("直播抵扣券" + productAndCoupon.getCouponCounts() + "张");
                    ticketsPrice.setText("价值¥" + productAndCoupon.getCouponValue());
                }


                //商品收货信息
                if (!TextUtils.isEmpty(productAndCoupon.getProductName())) {
                    userInfoRl.setVisibility(View.VISIBLE);
                    layoutCommodity.setVisibility(View.VISIBLE);
                    commodityName.setText(productAndCoupon.getProductName());
                    commodityPrice.setText("价值¥" + productAndCoupon.getPrice());

                    receiptAddressRequest.setOnResponseListener(SystemCourseBuyActivity.this);
                    receiptAddressRequest.setRequestType(3);
                    receiptAddressRequest.executePost();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, the refresh goes through onRefresh, which reloads the
        // currency balances.
        startRefresh();
    }

    /**
     * 蓝币抵扣计算
     *
     * @param lanCurrency  蓝币总数
     */
    private void initBlueCurrencyRate(int lanCurrency) {
        // Caps the deduction at the smaller of the balance and the rate, with one coin per yuan as
        // the label shows. For example, a balance of 50 and a rate of 30 give 30, while a balance
        // of 20 and a rate of 30 give 20. A zero balance or a zero rate hides the row and sets the
        // deduction to 0.
        int userBlueValue = lanCurrency;//账户蓝币

        if(userBlueValue > 0 && blueCurrencyRate > 0) {
            if (userBlueValue <= blueCurrencyRate) {
                rebateBlueValue = userBlueValue;
            } else {
                rebateBlueValue = blueCurrencyRate;
            }
        } else {
            blueCurrencyRl.setVisibility(View.GONE);
            rebateBlueValue = 0;
        }
        blueCurrencyTv.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateBlueValue + "</font>蓝币" +
                "抵扣<font color=#FB3D3D>" + rebateBlueValue + "</font>元"));
    }

    /**
     * 丰园值抵扣计算
     *
     * @param fengCurrency  账户丰园值
     */
    private void initRedCurrencyRate(int fengCurrency) {
        int userRedValue = fengCurrency;//账户丰园值
        // Only a type 1 coupon lowers the base that red currency can cover. A type 2 coupon never
        // reaches this point from calculatePayValue, because that branch returns a zero amount.
        double couponPrice;
        if(couponInfo != null && couponInfo.getTypeValue() == 1)
            couponPrice = couponInfo.getDiscountAmountValue();
        else
            couponPrice = 0;

        double couponPay = DoubleUtils.add(systemInfo.getAmount(), -couponPrice);

        // Drops the fraction and then subtracts the blue deduction already in rebateBlueValue. For
        // example, amount 199.5 minus a coupon of 20 gives 179.5, which truncates to 179; a blue
        // deduction of 30 leaves 149, so a red balance of 100 gives 100 and a balance of 200 gives
        // 149.
        int courseRebateRedValue = new Double(couponPay).intValue() - rebateBlueValue;

        //获取职位
        String position;
        if (userInfo == null) {
            position = "";
        } else {
            position = userInfo.getPosition();
        }

        //是否需要丰园值抵扣
        if (courseRebateRedValue <= 0 || userRedValue <= 0 || !("动能集团合作伙伴".equals(position) || "动能集团员工".equals(position))) {
            redCurrencyRl.setVisibility(View.GONE);
            rebateRedValue = 0;
        } else {
            if (userRedValue <= courseRebateRedValue) {
                rebateRedValue = userRedValue;
            } else {
                rebateRedValue = courseRebateRedValue;
            }
        }
        redCurrencyTv.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateRedValue + "</font>红币" +
                "抵扣<font color=#FB3D3D>" + rebateRedValue + "</font>元"));
    }

    //计算应付
    private void calculatePayValue() {
        // A type 2 coupon covers the whole price, so both currency rows are hidden, both
        // deductions are zeroed and the amount shows zero.
        if(couponInfo != null && couponInfo.getTypeValue() == 2) {
            useBlueValue = 0;
            useRedValue = 0;

            blueCurrencyRl.setVisibility(View.GONE);  //如果有课程抵扣券就不可以选择 蓝币和红币
            redCurrencyRl.setVisibility(View.GONE);
            allAmountTv.setText("￥0");
        } else {

            // The applied values are reset first so that a toggle that is now off contributes
            // nothing.
            useBlueValue = 0;
            useRedValue = 0;
            if(isUseBlueCurrency){
                // Both rows are shown before recomputing, because the init methods hide them again
                // when no deduction is possible. Blue is computed before red so that the red cap
                // already excludes the blue part.
                blueCurrencyRl.setVisibility(View.VISIBLE);
                redCurrencyRl.setVisibility(View.VISIBLE);

                initBlueCurrencyRate(blueCurrency);
                initRedCurrencyRate(redCurrency);
                useBlueValue = rebateBlueValue;
            } else {
                redCurrencyRl.setVisibility(View.VISIBLE);
                // With blue off, the blue rebate is cleared so that the red cap covers the whole
                // amount after the coupon.
                rebateBlueValue = 0;
                initRedCurrencyRate(redCurrency);
            }
            if(isUseRedCurrency){
                useRedValue = rebateRedValue;
            }

            double couponPrice;
            if(couponInfo != null && couponInfo.getTypeValue() == 1)
                couponPrice = couponInfo.getDiscountAmountValue();
            else
                couponPrice = 0;

            double couponPay = DoubleUtils.add(systemInfo.getAmount(), -couponPrice);

            // Payable is the amount after the coupon, minus the applied blue and red values,
            // clamped at zero. For example, 179.5 − 30 − 100 = 49.5. When the result is zero, the
            // pay-method view is hidden.
            double shouldPay = DoubleUtils.add(DoubleUtils.add(couponPay, -useBlueValue), -useRedValue);
            if(shouldPay < 0) shouldPay = 0;
            allAmountTv.setText("￥" + DoubleUtils.format(shouldPay));
            payView.setVisibility((shouldPay > 0) ? View.VISIBLE:View.GONE);
        }
    }

    @OnClick({R.id.pay_tv, R.id.offers_introduce_tv, R.id.layout_tickets, R.id.blue_currency_iv, R.id.red_currency_iv,
            R.id.user_info_rl, R.id.layout_commodity,
            R.id.DNRebateClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offers_introduce_tv:
                UISkipUtils.startWebCommentActivity(this, String.format(HttpUrlManager.findPublicDetail, "优惠介绍"), "优惠介绍");
                break;
            case R.id.pay_tv:
                // When a physical product is included, an empty phone field means no address is
                // loaded or picked yet, so the order is not submitted.
                if(productAndCoupon != null && (!TextUtils.isEmpty(productAndCoupon.getProductName())) && TextUtils.isEmpty(phoneTv.getText())) {
                    ToastUtils.showToast("请选择收货联系人");
                } else {
                    confirmOrder();
                }
                break;
            case R.id.red_currency_iv:
                // Each toggle flips its flag, swaps the icon and recomputes the total, so the
                // shown amount always matches the current flags.
                isUseRedCurrency = !isUseRedCurrency;
                if(isUseRedCurrency)
                    redCurrencyIv.setImageResource(R.mipmap.rebate_on);
                else
                    redCurrencyIv.setImageResource(R.mipmap.rebate_off);
                calculatePayValue();
                break;
            case R.id.blue_currency_iv:
                isUseBlueCurrency = !isUseBlueCurrency;
                if(isUseBlueCurrency)
                    blueCurrencyIv.setImageResource(R.mipmap.rebate_on);
                else
                    blueCurrencyIv.setImageResource(R.mipmap.rebate_off);
                calculatePayValue();
                break;
            case R.id.layout_tickets:
            if(productAndCoupon != null)
                UISkipUtils.startSystemCourseCouponActivity(this, courseId);
                break;
            case R.id.user_info_rl:
                //进入地址选择
                UISkipUtils.startReceiverAddressActivity(this,1);
                break;
            case R.id.layout_commodity:
                if(productAndCoupon != null)
                    UISkipUtils.startCommodityDetailActivity(SystemCourseBuyActivity.this, productAndCoupon.getProductId());
                break;
            case R.id.DNRebateClick:
                UISkipUtils.startCouponListActivity(this, systemInfo.getCourseId(),3);
                break;
        }
    }

    //提交订单
    private void confirmOrder() {

        // A type 2 coupon replaces the payment method with the course-coupon label, and any other
        // case takes the method selected in PayView. The coupon id goes into the shared request
        // only when a coupon is chosen.
        if(couponInfo != null) {
            request.setCouponId(couponInfo.getId());
            if(couponInfo.getTypeValue() == 2) {
                payMethod = "课程抵扣券";
            } else {
                payMethod = payView.getPayMethod();
            }
        } else {
            payMethod = payView.getPayMethod();
        }
        request.setCourseId(systemInfo.getCourseId());
        request.setPayMethod(payMethod);
        // Sends the applied amounts, not the maximum rebates, so the request matches the toggles
        // as last computed.
        request.setDiscountBlue(useBlueValue);
        request.setDiscountRed(useRedValue);
        request.setOnResponseListener(this);
        request.executePost();
    }

    //弹出学籍注册提示
    private void showDialog() {
        // Built once and reused. Its positive button closes this screen.
        if (registerDialog == null) {
            registerDialog = new RegisterDialog.Builder(this)
                    .setOnClickListener(new RegisterDialog.OnClickListener() {
                        @Override
                        public void positive() {
                            SystemCourseBuyActivity.this.finish();
                        }
                    })
                    .create();
        }
        registerDialog.show();
    }

    @Override
    public void onStart(BaseResponse response) {
        // Runs for every request this screen listens to, including the address fetch, so the same
        // submit message also shows while the address loads.
        if (delayLoadDialog == null) {
            delayLoadDialog = new DelayLoadDialog(SystemCourseBuyActivity.this);
        }
        delayLoadDialog.setMessage("正在提交订单...");
        delayLoadDialog.show();
    }

    @Override
    public void onFailure(BaseResponse response) {
        ToastUtils.showToast(response.getError_msg());
        delayLoadDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        delayLoadDialog.dismiss();
        // Request type 3 is the address reply, and any other type is treated as the order reply.
        if (response.getRequestType() == 3) {
            initAddress(response);
        } else {
            // An offline order needs no payment step and only prompts for the student
            // registration.
            if ("线下支付".equals(payMethod)) {
                //弹出学籍注册提示
                showDialog();
            } else {
                CourseRegisterInfo info = (CourseRegisterInfo)response.getData();
                if (info != null) {
                    // A pay type of 1 means an online payment must be started. Any other pay type
                    // goes straight to the success screen. A null data object does nothing.
                    if (info.getPayType() == 1) {
                        if (!info.verfyToken()) {
                            ToastUtils.showToast("非法操作，请联系客服！");
                        } else {
                            // The provider is the one currently selected in PayView, and the order
                            // reply supplies the merchant fields. The notify path in the reply is
                            // relative and is joined to HOST_URL.
                            switch (payView.getPayType()) {
                                case PayView.PAY_TYPE_WXPAY: {//微信支付
                                    WXPayInfo payInfo = new WXPayInfo();
                                    payInfo.setPartnerid(info.getPartner());
                                    payInfo.setOrderId(info.getOrderNo());
                                    payInfo.setPrice(info.getPrice());
                                    payInfo.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                                    payInfo.setPartnerKey(info.getPartnerKey());
                                    payInfo.setBody("示例学堂-系统课程购买");
                                    KAPPPaymentAPI.getInstances().getWXPay().payment(payInfo);
                                }
                                break;
                                case PayView.PAY_TYPE_ALIPAY: {//支付宝支付
                                    AlipayInfo payInfo = new AlipayInfo();
                                    payInfo.setDescription("系统课程购买");
                                    payInfo.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                                    payInfo.setPrice(info.getPrice());
                                    payInfo.setGoodsName("系统课程购买");
                                    payInfo.setSeller(info.getSeller());
                                    payInfo.setKey(info.getKey());
                                    payInfo.setOrderNo(info.getOrderNo());
                                    payInfo.setPartner(info.getPartner());

                                    KAPPPaymentAPI.getInstances().getAlipay().payment(SystemCourseBuyActivity.this, payInfo);
                                }
                                break;
                                case PayView.PAY_TYPE_UNIONPAY: {//银联支付
                                    UnionPayInfo payInfo = new UnionPayInfo();
                                    payInfo.setTn(info.getTn());
                                    KAPPPaymentAPI.getInstances().getUnionPay().payment(SystemCourseBuyActivity.this, payInfo);
                                }
                                break;
                            }
                        }
                    } else {
                        paySuccessSkip();
                    }
                }
            }
        }
    }


    private void initAddress(BaseResponse response) { //初始化个人默认收货地址
        ArrayList<ReceiptAddressInfo> arrayList = new ArrayList<>();
        // The reply data is cast to a collection of addresses, and only the first entry is used as
        // the default. An empty list leaves the fields blank, so the pay check keeps blocking a
        // product order.
        arrayList.addAll((Collection<ReceiptAddressInfo>) response.getData());
        if (arrayList.size() > 0) {
            ReceiptAddressInfo info = arrayList.get(0);
            nameTv.setText("收货人：" + info.getName());
            phoneTv.setText(info.getPhone());
            idCardTv.setText("收货地址：" + info.getProvince() + info.getCity() + info.getDistrict() + info.getAddress());

            request.setAddress(info.getProvince() + info.getCity() + info.getDistrict() + info.getAddress());
            request.setStudentName(info.getName());
            request.setStudentPhone(info.getPhone());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addReceiver call in onCreate so that payment broadcasts stop reaching a
        // destroyed screen.
        BroadNotifyUtils.removeReceiver(this);
    }

    /**
     * ************** 通知回调  **************
     */

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        logger.i(" OnMessage : " + receiverType);
        // Payment results carry their data in the bundle, so a null bundle is ignored.
        if(bundle == null)
            return;

        // Receiver types 1000, 1001 and 1002 are the Alipay, UnionPay and WeChat results. A
        // missing resultFlag reads as false, so only an explicit success opens the success screen.
        switch (receiverType) {
            case 1000: {//支付宝
                String result = bundle.getString("result", "");
                boolean resultFlag = bundle.getBoolean("resultFlag", false);
                logger.test_i(" Alipay : ", resultFlag + " ** " + result);
                if (resultFlag == true)
                    paySuccessSkip();  //跳转至支付成功界面
            }
            break;
            case 1001: {//银联支付
                boolean resultFlag = bundle.getBoolean("resultFlag", false);
                logger.test_i(" UnionPay : ", String.valueOf(resultFlag));

                if (resultFlag == true) {
                    String sign = bundle.getString("sign", "");
                    String dataOrg = bundle.getString("dataOrg", "");
                    paySuccessSkip();  //跳转至支付成功界面
                } else {
                    ToastUtils.showToast("支付失败！！");
                }
            }
            break;
            case 1002: {//微信支付
                String result = bundle.getString("result", "");
                boolean resultFlag = bundle.getBoolean("resultFlag", false);
                logger.test_i("WXPay ： ", resultFlag + " ** " + result);

                // The WeChat result text is always shown as a toast, whether the payment succeeded
                // or failed.
                ToastUtils.showToast(result);
                if (resultFlag == true)
                    paySuccessSkip();//跳转至支付成功界面
            }
            break;

        }

    }

    /**
     * Finishes this screen after opening the success screen, so going back does not return to a
     * paid order.
     */
    private void paySuccessSkip() {
        Intent intent = new Intent(this, SystemCoursePaySuccessActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code 66 is read as an address choice, whatever the request code. It updates
        // both the labels and the shared order request.
        if(resultCode == 66) {
            ReceiptAddressInfo startReceipt = (ReceiptAddressInfo) data.getSerializableExtra("ReceiptAddressInfo");
            nameTv.setText("收货人：" + startReceipt.getName());
            phoneTv.setText(startReceipt.getPhone());
            idCardTv.setText("收货地址：" + startReceipt.getProvince() + startReceipt.getCity() + startReceipt.getDistrict() + startReceipt.getAddress());
            request.setAddress(startReceipt.getProvince() + startReceipt.getCity() + startReceipt.getDistrict() + startReceipt.getAddress());
            request.setStudentName(startReceipt.getName());
            request.setStudentPhone(startReceipt.getPhone());
        } else if(requestCode == 200 && resultCode == 1 && data != null) {
            couponInfo = data.getParcelableExtra("couponInfo");
            creditsTv.setText((couponInfo.getTypeValue() == 2) ? "全额抵扣" :"-" + couponInfo.getDiscountAmount());
            payView.setVisibility((couponInfo.getTypeValue() == 2) ? View.GONE : View.VISIBLE);
            calculatePayValue();
        } else {
            //银联支付
            KAPPPaymentAPI.getInstances().getUnionPay().onPaymentResult(data);
        }
    }

    /**
     * 丰园货币获取
     */

    @Override
    public void getSuccess(int blueCurrency, int redCurrency) {
        stopRefresh();
        // The balances are stored so that later toggles and coupon changes can be recomputed
        // without another fetch. Red is computed before blue here, so on the first load it uses
        // whatever rebateBlueValue already holds.
        this.blueCurrency = blueCurrency;
        this.redCurrency = redCurrency;
        initRedCurrencyRate(redCurrency);
        initBlueCurrencyRate(blueCurrency);
    }


    @Override
    public void getFailure(String message) {
        // Ends the refresh indicator only; the balances and deductions keep their previous values.
        stopRefresh();
    }

    @Override
    public void offlinePay() {
        // When PayView switches to offline payment, the bottom bar swaps the amount and pay button
        // for the offline label. notOfflinePay restores them.
        allAmountTv.setVisibility(View.GONE);
        pay.setVisibility(View.GONE);
        offlinePayTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void notOfflinePay() {
        allAmountTv.setVisibility(View.VISIBLE);
        pay.setVisibility(View.VISIBLE);
        offlinePayTv.setVisibility(View.GONE);
    }

    @Override
    public void itemClick(int position, View view, Object obj) {
        // Record type 1 opens the offline course detail and passes the course group, and type 2
        // opens the online course detail. Both get the course id.
        SysCourseInfo sysCourseInfo = courseList.get(position);
        int type = sysCourseInfo.getRecordType();
        if(type == 1) {
            intent = new Intent(this, OfflineCourseDetailActivity.class);
            intent.putExtra("courseType",sysCourseInfo.getCourseGroup());
        } else if(type == 2)
            intent = new Intent(this, OnlineCourseDetailActivity.class);
        intent.putExtra("courseId", sysCourseInfo.getCourseId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Offline-only orders hide the rebate section, so the balance fetch is skipped and the
        // refresh is ended at once.
        if(isOff != 1)
            GetCurrencyValueUtils.getInstance().getValue(this);
        else
            stopRefresh();
    }
}
