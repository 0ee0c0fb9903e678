/*
 * Shows an accompany or teach order's details and lets the user offset the amount with blue and
 * red coins before paying. onCreate fills the screen from the Parcelable "info" extra, then posts
 * a rate request (type 2); its success sets the blue-coin cap and asks GetCurrencyValueUtils for
 * the user's coin balances, which arrive through getSuccess. Switch taps recompute the coin usage
 * and shouldPay, and the pay button posts a SavePayOrderRequest (type 1) with those values. Both
 * requests report to this activity and are told apart by getRequestType, and one DelayLoadDialog
 * serves both loading and paying.
 */
package com.lanvifen.app.ui.personalcenter.accompanyorder;

import android.os.Bundle;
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
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.AccomTeachOrderRateRequest;
import com.lanvifen.app.api.http.request.personalcenter.accomOrder.SavePayOrderRequest;
import com.lanvifen.app.api.util.UserUtils;
import com.lanvifen.app.utils.DoubleUtils;
import com.lanvifen.app.utils.GetCurrencyValueUtils;
import com.lanvifen.app.utils.SpannableTxtUtils;
import com.lanvifen.app.utils.UISkipUtils;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.SwitchButton;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class PayActivity extends BaseActivity implements OnResponseListener, GetCurrencyValueUtils.GetCurrencyListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.service_type)
    TextView serviceType;
    @BindView(R.id.service_time_start)
    TextView serviceTimeStart;
    @BindView(R.id.layout_time_start)
    LinearLayout layoutTimeStart;
    @BindView(R.id.service_time_end)
    TextView serviceTimeEnd;
    @BindView(R.id.layout_time_end)
    LinearLayout layoutTimeEnd;
    @BindView(R.id.service_address)
    TextView serviceAddress;
    @BindView(R.id.preferential)
    TextView preferential;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.icon_offline)
    ImageView iconOffline;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.activity_pay)
    LinearLayout activityPay;
    @BindView(R.id.blueCoin)
    TextView blueCoin;
    @BindView(R.id.redCoin)
    TextView redCoin;
    @BindView(R.id.blueCoin_select)
    SwitchButton blueCoinSelect;
    @BindView(R.id.redCoin_select)
    SwitchButton redCoinSelect;
    @BindView(R.id.blueCurrency_rl)
    RelativeLayout blueCurrencyRl;
    @BindView(R.id.redCurrency_rl)
    RelativeLayout redCurrencyRl;

    private AccomTeachOrderInfo info;
    /**
     * Tagged as request type 1 in onCreate, while the rate request gets type 2, so the shared
     * onStart, onSuccess and onFailure callbacks can branch on it.
     */
    private SavePayOrderRequest request = new SavePayOrderRequest();
    private AccomTeachOrderRateRequest rateRequest = new AccomTeachOrderRateRequest();
    /**
     * Order amount taken from info; the base for the blue-coin cap, the red-coin cap and
     * shouldPay. It stays 0 when no info extra was passed.
     */
    private double payMoney;
    private boolean isUseBlueCurrency, isUseRedCurrency;
    private String rateValue;
    /**
     * Coin values are whole numbers, each coin offsetting one yuan. The balances stay 0 until
     * getSuccess stores them, so a switch toggled before then offsets nothing.
     */
    private int blueCurrencyRate, // 蓝币最多可抵扣值
            rebateBlueValue, rebateRedValue, // 可抵扣的的蓝币红币值
            useBlueValue, useRedValue, // 使用的蓝币、红币值
            blueCurrency, redCurrency;// 实际拥有的蓝币、红币
    /**
     * Sent as the actual amount on pay; starts equal to payMoney and is rewritten by every
     * calculatePayValue call.
     */
    private double shouldPay;
    private UserInfo userInfo;

    private DelayLoadDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        request.setRequestType(1);
        request.setOnResponseListener(this);
        info = getIntent().getParcelableExtra("info");
        // 1 selects the accompany rate id and 2 the teach rate id; a missing extra counts as 1.
        int type = getIntent().getIntExtra("type", 1);
        navigationView.setTitle("确认订单信息");
        userInfo = UserUtils.getIntances().getUserInfo();

        // payMoney must be set before the rate response arrives, because onSuccess multiplies the
        // rate by it.
        initData();

        dialog = new DelayLoadDialog(this);
        dialog.setMessage("正在加载...");
        // 获取蓝币抵扣率
        if (type == 1) {
            rateRequest.setId("ded_accompany");
        } else if (type == 2) {
            rateRequest.setId("ded__teach");
        }
        rateRequest.setRequestType(2);
        rateRequest.setOnResponseListener(this);
        // The rate arrives in onSuccess with type 2, which then fetches the coin balances; the
        // dialog stays up until getSuccess or a failure callback dismisses it.
        rateRequest.executePost();
        dialog.show();
    }

    // 赋值
    private void initData() {
        if (info != null) {
            payMoney = info.getOrderAmount();
            // Paying before any coin switch is touched pays the full amount.
            shouldPay = payMoney;
            serviceType.setText(info.getTeachTheme());
            serviceAddress.setText(info.getAddress());
            serviceTimeStart.setText(info.getTeachStart());
            serviceTimeEnd.setText(info.getTeachEnd());
            preferential.setText(SpannableTxtUtils.getUnderline("优惠介绍"));
            price.setText("￥" + DoubleUtils.format(payMoney));
        }
    }

    @OnClick({R.id.preferential, R.id.blueCoin_select, R.id.redCoin_select, R.id.pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preferential:
                // 优惠介绍
                UISkipUtils.startWebCommentActivity(this, String.format(HttpUrlManager.findPublicDetail
                        , "优惠介绍"), "优惠介绍");
                break;
            case R.id.blueCoin_select:
                // 使用蓝币
                if (blueCoinSelect.isSwitchOpen()) {
                    blueCoinSelect.closeSwitch();
                    isUseBlueCurrency = false;
                } else {
                    blueCoinSelect.openSwitch();
                    isUseBlueCurrency = true;
                }
                calculatePayValue();
                break;
            case R.id.redCoin_select:
                // 使用红币
                if (redCoinSelect.isSwitchOpen()) {
                    redCoinSelect.closeSwitch();
                    isUseRedCurrency = false;
                } else {
                    redCoinSelect.openSwitch();
                    isUseRedCurrency = true;
                }
                calculatePayValue();
                break;
            case R.id.pay:
                // 去支付
                // 点击支付按钮，生成订单
                request.setId(info.getId());
                // Both coin amounts are those last set by calculatePayValue, so a coin whose
                // switch is off sends "0".
                request.setDiscountRed(String.valueOf(useRedValue));
                request.setDiscountBlue(String.valueOf(useBlueValue));
                request.setState(info.getState());
                // String.valueOf on a double sends forms such as "250.0" or "0.0".
                request.setActualAmount(String.valueOf(shouldPay));
                request.executePost();
                break;

        }

    }


    @Override
    public void onStart(BaseResponse baseResponse) {
        // Only the pay request changes the dialog text; the rate request keeps the loading dialog
        // shown in onCreate.
        if (baseResponse.getRequestType() == 1) {
            dialog.setMessage("正在支付...");
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        // Used for both request types; a failed rate request never fetches balances, so both coin
        // amounts stay 0.
        dialog.dismiss();
        ToastUtils.showToast(baseResponse.getError_msg());
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        int type = baseResponse.getRequestType();
        if (type == 1) {
            dialog.dismiss();
            ToastUtils.showToast("支付成功");
            setResult(RESULT_OK);
            finish();
        } else if (type == 2) {
            // The rate is read as a percentage string; an empty value is treated as 0, which
            // leaves the blue cap at 0.
            rateValue = (String) baseResponse.getData();
            if (TextUtils.isEmpty(rateValue)) {
                rateValue = "0.0";
            }
            // The cast truncates: a rate "10" on 250.0 gives 25, and a rate "12.5" on 99.0 gives
            // 12.375, stored as 12.
            blueCurrencyRate = (int) ((Double.parseDouble(rateValue) / 100) * payMoney);

            // Balances come back through getSuccess or getFailure on this activity.
            GetCurrencyValueUtils.getInstance().getValue(this);
        }
    }

    /**
     * 初始化蓝币参数
     *
     * @param mBlueValue 现在拥有的蓝币
     */
    private void initBlueCurrencyRate(int mBlueValue) {
        // The rebate is the smaller of balance and cap: a balance of 40 with cap 25 gives 25, a
        // balance of 10 gives 10; a zero on either side hides the blue row and offsets nothing.
        if (mBlueValue > 0 && blueCurrencyRate > 0) {
            if (mBlueValue <= blueCurrencyRate)
                rebateBlueValue = mBlueValue;
            else
                rebateBlueValue = blueCurrencyRate;
        } else {
            blueCurrencyRl.setVisibility(View.GONE);
            rebateBlueValue = 0;
        }
        blueCoin.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateBlueValue + "</font>蓝币抵扣<font color=" +
                "#FB3D3D>" + rebateBlueValue + "</font>元"));
    }

    /**
     * 初始化红币参数
     *
     * @param mRedValue 现在拥有的红币
     */
    private void initRedCurrencyRate(int mRedValue) {
        // The red cap is the whole-yuan order amount minus the current blue rebate: 250.0 with a
        // blue rebate of 25 gives 225, and intValue turns 99.9 into 99.
        int mRateValue = new Double(payMoney).intValue() - rebateBlueValue;
        String position = "";
        if (userInfo != null) {
            position = userInfo.getPosition();
        }

        // 是否为动能集团员工或合作伙伴
        boolean isEmployWork = false;
        // Only users whose position equals one of these two strings may use red coins; a null
        // userInfo leaves position empty and so disqualifies.
        if ("动能集团合作伙伴".equals(position) || "动能集团员工".equals(position)) {
            isEmployWork = true;
        }

        // A balance of 300 against a cap of 225 gives a rebate of 225; failing any condition hides
        // the red row and zeroes the rebate.
        if (mRateValue > 0 && mRedValue > 0 && isEmployWork) {
            if (mRedValue <= mRateValue)
                rebateRedValue = mRedValue;
            else
                rebateRedValue = mRateValue;
        } else {
            redCurrencyRl.setVisibility(View.GONE);
            rebateRedValue = 0;
        }

        redCoin.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateRedValue + "</font>红币抵扣<font color=" +
                "#FB3D3D>" + rebateRedValue + "</font>元"));
    }

    /**
     * 计算应支付的值
     * <p>
     * 1.点击蓝币开关后重新计算，其中应支付的红币值需要重新计算出来
     * 2.点击红币开关后直接根据已算出的可抵扣红币值计算
     * 3.两次数据计算完成后应支付的值也需要更新跟随数据变化
     */
    private void calculatePayValue() {
        // Both usages start from 0 so that switching a coin off removes it from the total.
        useBlueValue = 0;
        useRedValue = 0;
        if (isUseBlueCurrency) {
            // Blue runs first so the red cap subtracts the blue rebate just computed.
            initBlueCurrencyRate(blueCurrency);
            initRedCurrencyRate(redCurrency);
            useBlueValue = rebateBlueValue;
        } else {
            // Zeroing the blue rebate gives red back the full amount as its cap.
            rebateBlueValue = 0;
            initRedCurrencyRate(redCurrency);
        }
        if (isUseRedCurrency) {
            useRedValue = rebateRedValue;
        }
        // With both on for 250.0, blue 25 and red 225: 250 − 25 − 225 = 0; with only blue on, 225
        // remains.
        shouldPay = DoubleUtils.add(payMoney, -useBlueValue);
        shouldPay = DoubleUtils.add(shouldPay, -useRedValue);
        price.setText("￥" + DoubleUtils.format(shouldPay));
    }

    @Override
    public void getSuccess(int blueCurrency, int redCurrency) {
        dialog.dismiss();
        this.blueCurrency = blueCurrency;
        this.redCurrency = redCurrency;
        // Red is set first, while rebateBlueValue is still 0, so the first red label shows the cap
        // against the full order amount.
        initRedCurrencyRate(redCurrency);
        initBlueCurrencyRate(blueCurrency);
    }

    @Override
    public void getFailure(String msg) {
        dialog.dismiss();
    }
}
