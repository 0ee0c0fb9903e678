/*
 * Runs a registration screen for an offline course that arrives in the launching Intent. The user
 * can apply a coupon and their blue and red currency balances toward the fee, then submit one
 * registration request; for paid orders, the returned order data is handed to WeChat Pay, Alipay
 * or UnionPay. The course and an isOff extra pick one of three layouts in initData: offline-only
 * payment, a public course with no charge, or a paid course whose balances arrive later through
 * getSuccess. Currency toggles and coupon results both re-run calculatePayValue, which rewrites
 * the deduction fields that confirmOrder copies into the shared request. Payment outcomes come
 * back through onMessage, and a success opens the success screen with the stored order number.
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
import com.lanvifen.app.api.data.course.OfflineCourseInfo;
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.course.CourseRegisterRequest;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.utils.DoubleUtils;
import com.lanvifen.app.utils.GetCurrencyValueUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.PayView;
import com.lanvifen.app.widget.RegisterDialog;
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
 * 报名该课程页面
 */
public class OfflineCourseRegisterActivity extends BaseSwipeActivity implements
        OnResponseListener, BroadNotifyUtils.MessageReceiver, PayView.OfflinePayListener, GetCurrencyValueUtils.GetCurrencyListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.course_iv)
    NetImageView courseIv;
    @BindView(R.id.course_title_tv)
    TextView courseTitleTv;
    @BindView(R.id.offers_introduce_tv)
    TextView offersIntroduceTv;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.credits_tv)
    TextView creditsTv;
    @BindView(R.id.blue_currency_iv)
    ImageView blueCurrencyIv;
    @BindView(R.id.blue_currency_tv)
    TextView blueCurrencyTv;
    @BindView(R.id.red_currency_iv)
    ImageView redCurrencyIv;
    @BindView(R.id.red_currency_tv)
    TextView redCurrencyTv;
    @BindView(R.id.course_fee_tv)
    TextView courseFeeTv;
    @BindView(R.id.all_amount_tv)
    TextView allAmountTv;
    @BindView(R.id.pay_view)
    PayView payView;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.course_type_iv)
    ImageView courseTypeIv;
    @BindView(R.id.blue_currency_rl)
    RelativeLayout blueCurrencyRl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.id_card_tv)
    TextView idCardTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.register_time_tv)
    TextView registerTimeTv;
    @BindView(R.id.register_address_tv)
    TextView registerAddressTv;
    @BindView(R.id.red_currency_rl)
    RelativeLayout redCurrencyRl;
    @BindView(R.id.offline_pay_tv)
    TextView offlienPayTv;
    @BindView(R.id.rebate_ll)
    LinearLayout rebateLL;
    @BindView(R.id.pay_method_ll)
    LinearLayout payMethodLL;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.DNRebateClick)
    RelativeLayout DNRebateClick;
    /**
     * Course passed by the caller; when it is null, onCreate skips initData and listener setup,
     * and the click and result handlers read it without a null check.
     */
    private OfflineCourseInfo offlineCourseInfo;
    /**
     * Created on the first onStart and reused by later submissions.
     */
    private DelayLoadDialog delayLoadDialog;
    private UserInfo userInfo;
    /**
     * Guardian and health fields used only for child courses: they are sent back into the form,
     * refilled from its result under request code 100 and checked in confirmOrder.
     */
    private String parentName = "";
    private String parentPhone = "";
    private String parentRelation = "";
    private String parentName2 = "";
    private String parentRelation2 = "";
    private String parentPhone2 = "";
    /**
     * Default of 1 matches the fallback read from the form result.
     */
    private int sex = 1;
    private String bodyStatus = "";
    private String caseHistory = "";
    private String remark = "";
    /**
     * Student name and phone start from the logged-in profile (real name and user name) and are
     * replaced by the form result.
     */
    private String name;
    private String phone;
    /**
     * Blue coins actually deducted: reset to 0 on each calculation and set to rebateBlueValue only
     * while the blue toggle is on.
     */
    private int useBlueValue;
    /**
     * Balances stored by getSuccess; they stay 0 until that callback runs.
     */
    private int blueCurrency;
    private int redCurrency;
    private int useRedValue;
    private boolean isPublish; // 是否为公益课
    /**
     * Selected coupon from request code 200: type 1 subtracts its discount amount from the fee,
     * and type 2 is shown as full deduction and zeroes the total.
     */
    private CouponInfo couponInfo;
    // 返利数据
    private int rebateBlueValue;
    /**
     * Largest deductible blue and red amounts for the current balances, course and coupon; they
     * are computed even when the matching toggle is off.
     */
    private int rebateRedValue;
    /**
     * Both toggles start off, so the first calculation deducts nothing until the user taps an
     * icon.
     */
    private boolean isUseBlueCurrency;
    private boolean isUseRedCurrency;
    /**
     * Label sent as-is in the request; onSuccess compares it with the offline-payment label to
     * decide whether to start a payment.
     */
    private String payMethod;
    /**
     * One request object serves every submission, so a field set by an earlier confirmOrder keeps
     * its value unless a later call overwrites it.
     */
    private CourseRegisterRequest request = new CourseRegisterRequest();
    /**
     * Filled from a successful response and passed to the success screen; it stays empty until
     * then.
     */
    private String orderNo = "";
    /**
     * Read from the Intent with a default of 0; only the value 1 selects the offline-only layout.
     */
    private int isOff;//1:线下支付

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_register);
        bindRefreshLayout(R.id.refresh_layout);
        // Registration is needed for the payment results that arrive in onMessage; onDestroy
        // removes it.
        BroadNotifyUtils.addReceiver(this);
        navigationView.setTitle("报名该课程");
        offlineCourseInfo = getIntent().getParcelableExtra("offlineCourseInfo");
        isOff = getIntent().getIntExtra("isOff", 0);
        if (offlineCourseInfo != null) {
            initData();
            // The listener routes submission progress to onStart, onFailure and onSuccess.
            request.setOnResponseListener(this);
        }
    }

    private void initData() {
        userInfo = UserUtils.getIntances().getUserInfo();
        name = userInfo.getRealName();
        phone = userInfo.getUserName();
        initUserInfo();
        // Offline-only layout: it hides both currency rows and the pay label and starts no
        // refresh, so the balances remain 0.
        if (isOff == 1) {
            payView.setOnlyOfflinePay();
            courseFeeTv.setText("线下支付");
            courseFeeTv.setTextColor(getResColor(R.color.font_red));
            payView.setOnlyOfflinePay();
            blueCurrencyRl.setVisibility(View.GONE);
            redCurrencyRl.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
            allAmountTv.setText("线下付款");
        } else {
            // Public course: isPublish changes both the pay click and the onSuccess path, and no
            // balance refresh is started.
            if (offlineCourseInfo.getIsPublic() == 1) {
                payMethod = "公益课";
                isPublish = true;
                payTv.setText("确认提交");
                pay.setVisibility(View.GONE);
                allAmountTv.setVisibility(View.GONE);
                rebateLL.setVisibility(View.GONE);
                payMethodLL.setVisibility(View.GONE);
                courseFeeTv.setText("公益课");
                courseFeeTv.setTextColor(getResColor(R.color.color_6EA9FA));
            } else {
                // The refresh state is cleared by getSuccess, getFailure or, for courses flagged
                // offline, directly in onRefresh.
                startRefresh();
                // The total starts at the full fee because nothing is deducted before a toggle or
                // coupon is applied.
                allAmountTv.setText("￥" + offlineCourseInfo.getAmount());
                payTv.setText("立即支付");
                payView.setOfflinePayListener(this);
                pay.setVisibility(View.VISIBLE);
                allAmountTv.setVisibility(View.VISIBLE);
                rebateLL.setVisibility(View.VISIBLE);
                payMethodLL.setVisibility(View.VISIBLE);
                // Even a paid course can limit PayView to offline payment through its own flag.
                if (offlineCourseInfo.getIsOffline() == 1) {
                    payView.setOnlyOfflinePay();
                }
                courseFeeTv.setText("￥" + offlineCourseInfo.getAmount());
                courseFeeTv.setTextColor(getResColor(R.color.font_red));
            }
        }
        courseIv.loadImage(HttpUrlManager.getImageHostPath(offlineCourseInfo.getLogoPath()), R.mipmap.img_default_rect_v);
        courseTitleTv.setText(offlineCourseInfo.getItemName());
        teacherNameTv.setText(offlineCourseInfo.getTeacherName());
        registerTimeTv.setText("报到时间：" + offlineCourseInfo.getRegisterDate());
        // Province, city, district and address are joined with no separator.
        registerAddressTv.setText("报到地点：" + offlineCourseInfo.getProvince() + offlineCourseInfo.getCity() +
                offlineCourseInfo.getDistrict() + offlineCourseInfo.getAddress());
        // The type badge is picked by exact type name; any other name leaves the layout's default
        // image.
        if ("父母课程".equals(offlineCourseInfo.getTypeName()))
            courseTypeIv.setImageResource(R.mipmap.mm_main_fumu);
        else if ("孩子课程".equals(offlineCourseInfo.getTypeName()))
            courseTypeIv.setImageResource(R.mipmap.mm_main_haizi);
        else if ("精英课程".equals(offlineCourseInfo.getTypeName()))
            courseTypeIv.setImageResource(R.mipmap.mm_main_jingying);
    }

    /**
     * 初始化蓝币返利比例
     *
     * @param blueCurrency 蓝币数量
     */
    private void initBlueCurrencyRate(int blueCurrency) {
        // The rebate is the smaller of balance and course rate when both are positive; for
        // example, a balance of 30 with a rate of 50 gives 30, and a balance of 80 gives 50.
        // Otherwise the row is hidden and the rebate is 0.
        int userBlueValue = blueCurrency; // 用户拥有蓝币
        int courseRebateBlueValue = offlineCourseInfo.getBlueCurrencyRate(); // 课程返利蓝币
        if (userBlueValue > 0 && courseRebateBlueValue > 0) {
            if (userBlueValue <= courseRebateBlueValue)
                rebateBlueValue = userBlueValue;
            else
                rebateBlueValue = courseRebateBlueValue;
        } else {
            blueCurrencyRl.setVisibility(View.GONE);
            rebateBlueValue = 0;
        }
        // The same number appears as coins and as yuan, so one blue coin counts as one yuan; the
        // text is set even when the row is hidden.
        blueCurrencyTv.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateBlueValue + "</font>蓝币抵扣<font color=#FB3D3D>" + rebateBlueValue + "</font>元"));
    }

    /**
     * 初始化红币返利比例
     *
     * @param redCurrency 红币数量
     */
    private void initRedCurrencyRate(int redCurrency) {
        int userRedValue = redCurrency; // 用户拥有红币
        // 优惠券优惠金额
        double couponPrice = (couponInfo != null && couponInfo.getTypeValue() == 1) ? couponInfo.getDiscountAmountValue() : 0d;
        double couponPay = DoubleUtils.add(offlineCourseInfo.getAmount(), -couponPrice); // 费用金额减去优惠券金额
        // The cap is the integer part of the fee minus the coupon, less the blue rebate. For
        // example, 199.5 minus 20 gives 179.5, which truncates to 179; minus a blue rebate of 50
        // that gives 129, so a red balance of 200 yields a rebate of 129.
        int courseRebateRedValue = new Double(couponPay).intValue() - rebateBlueValue; // 课程返利红币
        String position = userInfo == null ? "" : userInfo.getPosition();
        // Red coins apply only to users whose profile position equals one of two fixed titles; all
        // others get the row hidden and a rebate of 0.
        if (courseRebateRedValue > 0 && userRedValue > 0 && ("动能集团合作伙伴".equals(position) || "动能集团员工".equals(position))) {
            if (userRedValue <= courseRebateRedValue)
                rebateRedValue = userRedValue;
            else
                rebateRedValue = courseRebateRedValue;
        } else {
            redCurrencyRl.setVisibility(View.GONE);
            rebateRedValue = 0;
        }
        redCurrencyTv.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateRedValue + "</font>红币抵扣<font color=#FB3D3D>" + rebateRedValue + "</font>元"));
    }


    // 初始化基本信息
    private void initUserInfo() {
        nameTv.setText("姓名：" + name);
        phoneTv.setText(phone);
    }

    /**
     * 计算支付金额
     */
    private void calculatePayValue() {
        // A type-2 coupon zeroes both deductions, hides both rows and shows 0; onActivityResult
        // hides the pay view for that case.
        if (couponInfo != null && couponInfo.getTypeValue() == 2) {
            useBlueValue = 0;
            useRedValue = 0;
            blueCurrencyRl.setVisibility(View.GONE);
            redCurrencyRl.setVisibility(View.GONE);
            allAmountTv.setText("￥" + "0");
        } else {
            // Both deductions are reset first so a toggle turned off stops deducting.
            useBlueValue = 0;
            useRedValue = 0;
            // Both rows are shown and then recomputed, and either init method may hide its row
            // again. Blue runs before red, so the red cap uses the fresh blue rebate.
            if (isUseBlueCurrency) {
                blueCurrencyRl.setVisibility(View.VISIBLE);
                redCurrencyRl.setVisibility(View.VISIBLE);
                initBlueCurrencyRate(blueCurrency);
                initRedCurrencyRate(redCurrency);
                useBlueValue = rebateBlueValue;
            } else {
                // With blue off, rebateBlueValue is zeroed before the red cap is computed, so red
                // can cover the whole post-coupon fee.
                redCurrencyRl.setVisibility(View.VISIBLE);
                rebateBlueValue = 0;
                initRedCurrencyRate(redCurrency);
            }
            if (isUseRedCurrency) {
                useRedValue = rebateRedValue;
            }
            // 优惠券优惠金额
            double couponPrice = (couponInfo != null && couponInfo.getTypeValue() == 1) ? couponInfo.getDiscountAmountValue() : 0d;
            double couponPay = DoubleUtils.add(offlineCourseInfo.getAmount(), -couponPrice); // 费用金额减去优惠券金额
            // The payable amount is the fee minus the coupon, blue and red deductions, clamped at
            // 0; in the example above, 179.5 minus 50 minus 129 gives 0.5.
            double shouldPay = DoubleUtils.add(DoubleUtils.add(couponPay, -(double) useBlueValue), -(double) useRedValue);
            if (shouldPay < 0)
                shouldPay = 0;
            allAmountTv.setText("￥" + DoubleUtils.format(shouldPay));
            // Payment choices are hidden once nothing remains to pay.
            payView.setVisibility(shouldPay > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.user_info_rl, R.id.pay_tv, R.id.offers_introduce_tv, R.id.phone_iv, R.id.red_currency_iv, R.id.blue_currency_iv, R.id.DNRebateClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blue_currency_iv:
                // The icon shows the new state before the total is recalculated.
                isUseBlueCurrency = !isUseBlueCurrency;
                if (isUseBlueCurrency)
                    blueCurrencyIv.setImageResource(R.mipmap.rebate_on);
                else
                    blueCurrencyIv.setImageResource(R.mipmap.rebate_off);
                calculatePayValue();
                break;
            case R.id.red_currency_iv:
                isUseRedCurrency = !isUseRedCurrency;
                if (isUseRedCurrency)
                    redCurrencyIv.setImageResource(R.mipmap.rebate_on);
                else
                    redCurrencyIv.setImageResource(R.mipmap.rebate_off);
                calculatePayValue();
                break;
            case R.id.DNRebateClick:
                // The chosen coupon returns through onActivityResult under request code 200.
                UISkipUtils.startCouponListActivity(this, offlineCourseInfo.getId(), 1);
                break;
            case R.id.offers_introduce_tv:
                UISkipUtils.startWebCommentActivity(this, String.format(HttpUrlManager.findPublicDetail, "优惠介绍"), "优惠介绍");
                break;
            // The method is the public-course label, the deduction-coupon label for a type-2
            // coupon, or otherwise the choice made in PayView; any chosen coupon's id is added to
            // the request.
            case R.id.pay_tv: // 支付
                if (isPublish) {
                    payMethod = "公益课";
                } else if (couponInfo != null) {
                    request.setCouponId(couponInfo.getId());
                    if (couponInfo.getTypeValue() == 2) {
                        payMethod = "课程抵扣券";
                    } else {
                        payMethod = payView.getPayMethod();
                    }
                } else {
                    payMethod = payView.getPayMethod();
                }

                confirmOrder();
                break;
            // Child courses open the guardian form with the current values so earlier entries
            // persist; both forms return under request code 100.
            case R.id.user_info_rl: // 用户信息
                if (offlineCourseInfo != null) {
                    Intent intent;
                    if ("孩子课程".equals(offlineCourseInfo.getTypeName())) {
                        intent = new Intent(this, FillStudentParentInfoActivity.class);
                        intent.putExtra("parentName", parentName);
                        intent.putExtra("parentPhone", parentPhone);
                        intent.putExtra("parentRelation", parentRelation);
                        intent.putExtra("parentName2", parentName2);
                        intent.putExtra("parentRelation2", parentRelation2);
                        intent.putExtra("parentPhone2", parentPhone2);
                        intent.putExtra("sex", sex);
                        intent.putExtra("bodyStatus", bodyStatus);
                        intent.putExtra("caseHistory", caseHistory);
                        intent.putExtra("remark", remark);
                    } else
                        intent = new Intent(this, FillStudentInfoActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.phone_iv: // 拨打电话
                UISkipUtils.startCallDIAL(this, offlineCourseInfo.getPhone());
                break;
        }
    }

    private RegisterDialog registerDialog;

    /**
     * The dialog is built once; its positive button closes this screen. It is shown after a
     * submission that starts no online payment.
     */
    private void showDialog() {
        if (registerDialog == null) {
            registerDialog = new RegisterDialog.Builder(this).setOnClickListener(new RegisterDialog.OnClickListener() {
                @Override
                public void positive() {
                    finish();
                }
            }).create();
        }
        registerDialog.show();
    }

    private void confirmOrder() {
        // Copies the current screen state into the shared request just before sending it.
        request.setCourseId(offlineCourseInfo.getId());
        request.setCourseTypeId(offlineCourseInfo.getCourseTypeId());
        request.setTypeName(offlineCourseInfo.getTypeName());
        request.setRecordType("1");
        request.setDiscountBlue(useBlueValue);
        request.setDiscountRed(useRedValue);
        request.setPayMethod(payMethod);
        request.setStudentName(name);
        request.setStudentPhone(phone);
        request.setIsPublic(isPublish ? 1 : 0); // 是否为公益课
        // Child courses are checked field by field in fixed order; the first empty required field
        // shows a toast and nothing is sent. The second guardian's fields may be empty.
        if ("孩子课程".equals(offlineCourseInfo.getTypeName())) {
            if (TextUtils.isEmpty(parentName)) {
                ToastUtils.showToast("请填写第一联系人-姓名");
            } else if (TextUtils.isEmpty(parentRelation)) {
                ToastUtils.showToast("请填写第一联系人-关系");
            } else if (TextUtils.isEmpty(parentPhone)) {
                ToastUtils.showToast("请填写第一联系人-电话");
            } else if (TextUtils.isEmpty(bodyStatus)) {
                ToastUtils.showToast("请填写学员身体状况");
            } else if (TextUtils.isEmpty(caseHistory)) {
                ToastUtils.showToast("请填写学员以往病史");
            } else if (TextUtils.isEmpty(remark)) {
                ToastUtils.showToast("请填写备注");
            } else {
                request.setParentName(parentName);
                request.setParentRelation(parentRelation);
                request.setParentPhone(parentPhone);
                request.setParentName2(parentName2);
                request.setParentRelation2(parentRelation2);
                request.setParentPhone2(parentPhone2);
                request.setSex(sex);
                request.setBodyStatus(bodyStatus);
                request.setCaseHistory(caseHistory);
                request.setRemark(remark);
                request.executePost();
            }
        } else
            request.executePost();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the form and coupon results, is first forwarded to the UnionPay
        // handler.
        KAPPPaymentAPI.getInstances().getUnionPay().onPaymentResult(data);
        // Both forms report success with result code 1, not Activity.RESULT_OK.
        if (requestCode == 100 && resultCode == 1) {
            if (data != null) {
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                initUserInfo();
                // Guardian fields are read back only for child courses, matching the extras sent
                // in onClick.
                if ("孩子课程".equals(offlineCourseInfo.getTypeName())) {
                    parentName = data.getStringExtra("parentName");
                    parentName2 = data.getStringExtra("parentName2");
                    parentRelation = data.getStringExtra("parentRelation");
                    parentRelation2 = data.getStringExtra("parentRelation2");
                    parentPhone = data.getStringExtra("parentPhone");
                    parentPhone2 = data.getStringExtra("parentPhone2");
                    sex = data.getIntExtra("sex", 1);
                    bodyStatus = data.getStringExtra("bodyStatus");
                    caseHistory = data.getStringExtra("caseHistory");
                    remark = data.getStringExtra("remark");
                }
            }
        } else if (requestCode == 200 && resultCode == 1) {
            if (data != null) {
                // A new coupon replaces the previous one; the credits label shows full deduction
                // or the discount amount with a minus sign.
                couponInfo = data.getParcelableExtra("couponInfo");
                creditsTv.setText(couponInfo.getTypeValue() == 2 ? "全额抵扣" : "-" + couponInfo.getDiscountAmount());
                payView.setVisibility(couponInfo.getTypeValue() == 2 ? View.GONE : View.VISIBLE);
                calculatePayValue();
            }
        }
    }

    @Override
    public void onStart(BaseResponse response) {
        if (delayLoadDialog == null)
            delayLoadDialog = new DelayLoadDialog(this);
        // Shown on every submission; onFailure and onSuccess dismiss it.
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
        // Public courses and the offline-payment method only show the confirmation dialog; other
        // methods read the order data for payment.
        if (!isPublish && !"线下支付".equals(payMethod)) {
            CourseRegisterInfo info = (CourseRegisterInfo) response.getData();
            if (info != null) {
                orderNo = info.getOrderNo();
                if (info.getPayType() == 1) { // 非0元订单立即付款
                    // A failed token check shows a message and starts no payment.
                    if (!info.verfyToken())
                        ToastUtils.showToast("非法操作，请联系客服！");
                    else {
                        // The provider follows the PayView selection; a type outside the three
                        // cases starts nothing.
                        switch (payView.getPayType()) {
                            case PayView.PAY_TYPE_WXPAY: // 微信支付
                                WXPayInfo payInfo = new WXPayInfo();
                                payInfo.setPartnerid(info.getPartner());
                                payInfo.setOrderId(info.getOrderNo());
                                payInfo.setPrice(info.getPrice());
                                // Notify URLs from the server are relative and get the API host
                                // prefixed.
                                payInfo.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                                payInfo.setPartnerKey(info.getPartnerKey());
                                payInfo.setBody("示例教育-线下课程购买");
                                KAPPPaymentAPI.getInstances().getWXPay().payment(payInfo);
                                break;
                            case PayView.PAY_TYPE_ALIPAY: // 支付宝支付
                                AlipayInfo payInfo_Ali = new AlipayInfo();
                                payInfo_Ali.setDescription("线下课程购买");
                                payInfo_Ali.setNotifyUrl(HttpUrlManager.HOST_URL + info.getNotifyUrl());
                                payInfo_Ali.setPrice(info.getPrice());
                                payInfo_Ali.setGoodsName("线下课程购买");
                                payInfo_Ali.setSeller(info.getSeller());
                                payInfo_Ali.setKey(info.getKey());
                                payInfo_Ali.setOrderNo(info.getOrderNo());
                                payInfo_Ali.setPartner(info.getPartner());
                                KAPPPaymentAPI.getInstances().getAlipay().payment(this, payInfo_Ali);
                                break;
                            case PayView.PAY_TYPE_UNIONPAY: // 银联支付
                                UnionPayInfo payInfo_Union = new UnionPayInfo();
                                payInfo_Union.setTn(info.getTn());
                                KAPPPaymentAPI.getInstances().getUnionPay().payment(this, payInfo_Union);
                                break;
                        }
                    }
                } else { // 0元订单
                    // A zero-amount order goes straight to the success screen with the order
                    // number stored just above.
                    skipToPaySuccess();
                }
            }
        } else
            showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addReceiver call in onCreate.
        BroadNotifyUtils.removeReceiver(this);
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        logger.i(" OnMessage : " + receiverType);
        if (bundle != null) {
            // An Alipay failure leaves the screen unchanged without a message, a UnionPay failure
            // shows a toast, and WeChat always shows its result text.
            switch (receiverType) {
                case 1000: // 支付宝支付回调
                    String result = bundle.getString("result", "");
                    boolean resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i(" Alipay : ", resultFlag + " ** " + result);
                    if (resultFlag)
                        skipToPaySuccess();
                    break;
                case 1001: // 银联支付回调
                    resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i(" UnionPay : ", resultFlag + "");
                    if (resultFlag) {
                        String sign = bundle.getString("sign", "");
                        String dataOrg = bundle.getString("dataOrg", "");
                        skipToPaySuccess();
                    } else
                        ToastUtils.showToast("支付失败！！");
                    break;
                case 1002: // 微信支付回调
                    result = bundle.getString("result", "");
                    resultFlag = bundle.getBoolean("resultFlag", false);
                    logger.test_i("WXPay ： ", resultFlag + " ** " + result);
                    ToastUtils.showToast(result);
                    if (resultFlag)
                        skipToPaySuccess();
                    break;
            }
        }
    }

    /**
     * This screen finishes after the success screen opens, so Back does not return to the paid
     * order.
     */
    private void skipToPaySuccess() {
        Intent intent = new Intent(this, OfflinePaySuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        finish();
    }

    @Override
    public void offlinePay() {
        // Called by PayView when offline payment is chosen: it hides the amount and shows the
        // offline-payment label.
        pay.setVisibility(View.GONE);
        allAmountTv.setVisibility(View.GONE);
        offlienPayTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void notOfflinePay() {
        // Reverses offlinePay when an online method is chosen again.
        pay.setVisibility(View.VISIBLE);
        allAmountTv.setVisibility(View.VISIBLE);
        offlienPayTv.setVisibility(View.GONE);
    }

    @Override
    public void getSuccess(int blueCurrency, int redCurrency) {
        // Balances are stored for later toggles. Red is computed before blue here, so the red cap
        // uses the rebateBlueValue held before this call, which is 0 on the first load.
        stopRefresh();
        this.blueCurrency = blueCurrency;
        this.redCurrency = redCurrency;
        initRedCurrencyRate(redCurrency);
        initBlueCurrencyRate(blueCurrency);
    }

    @Override
    public void getFailure(String message) {
        // On failure the balances stay at their previous values, 0 on the first load.
        stopRefresh();
    }

    @Override
    public void onRefresh() {
        // Courses flagged offline skip the balance request and simply end the refresh.
        if (offlineCourseInfo.getIsOffline() != 1)
            GetCurrencyValueUtils.getInstance().getValue(this);
        else
            stopRefresh();
    }
}
