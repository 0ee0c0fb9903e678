/*
 * Shows a purchase screen for one online course, lets the user apply a coupon and blue and red
 * coin discounts, submits the order and then starts payment through KAPPPaymentAPI. onCreate reads
 * the course from the intent and starts a refresh whose balance fetch ends in getSuccess. Coin
 * toggles and coupon results all go through calculatePayValue, which sets the discount fields that
 * buyCourse later sends. Blue must be computed before red, because the red cap subtracts the blue
 * rebate. Order responses arrive in onStart, onSuccess and onFailure; payment outcomes arrive as
 * broadcast messages in onMessage, which sets result 1 and finishes on success.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CouponInfo;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.data.course.OnlineCourseDetailInfo;
import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.course.CourseRegisterRequest;
import com.lanvifen.app.api.util.UserUtils;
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
 * Request callbacks, broadcast messages and coin balance results all land on this one activity.
 */
public class OnlineCourseBuyActivity extends BaseSwipeActivity implements OnResponseListener, BroadNotifyUtils.MessageReceiver, GetCurrencyValueUtils.GetCurrencyListener {
	@BindView(R.id.navigation_view)
	NavigationView navigationView;
	@BindView(R.id.all_amount_tv)
	TextView allAmountTv;
	@BindView(R.id.good_iv)
	NetImageView goodIv;
	@BindView(R.id.good_type_tv)
	TextView goodTypeTv;//课程标题
	@BindView(R.id.course_price_tv)
	TextView coursePriceTv;//价格
	@BindView(R.id.content_tv)
	TextView contentTv;
	@BindView(R.id.teacher_tv)
	TextView teacherTv;
	@BindView(R.id.time_long_tv)
	TextView timeLongTv;
	@BindView(R.id.play_num_tv)
	TextView playNumTv;
	@BindView(R.id.credits_tv)
	TextView creditsTv;//优惠券
	@BindView(R.id.DNRebateClick)
	RelativeLayout DNRebateClick;
	//优惠抵扣
	@BindView(R.id.blue_currency_tv)
	TextView blueCurrencyTv;
	@BindView(R.id.blue_currency_iv)
	ImageView blueCurrencyIv;
	@BindView(R.id.blue_currency_rl)
	RelativeLayout blueCurrencyRl;
	@BindView(R.id.red_currency_iv)
	ImageView redCurrencyIv;
	@BindView(R.id.red_currency_tv)
	TextView redCurrencyTv;
	@BindView(R.id.red_currency_rl)
	RelativeLayout redCurrencyRl;
	@BindView(R.id.pay_view)
	PayView payView;
	/**
	 * Created on the first buyCourse call and reused for every later submit, with this activity as
	 * its response listener.
	 */
	private CourseRegisterRequest request;
	//所使用的优惠券
	private CouponInfo couponInfo;
	private UserInfo userInfo;
	//课程信息
	private OnlineCourseDetailInfo onlineCourseDetailInfo;
	/**
	 * Created lazily in onStart; onFailure and onSuccess dismiss it, so they rely on onStart
	 * having run first.
	 */
	private DelayLoadDialog delayLoadDialog;
	private WXPayInfo wxPayInfo;
	private AlipayInfo alipayInfo;
	private UnionPayInfo unionPayInfo;
	//蓝币-当前兑换比例
	private int blueCurrencyRate;
	//蓝币
	private int blueCurrency;
	//实际使用蓝币抵扣
	private int useBlueValue;
	//实际抵扣
	private int rebateBlueValue;
	//是否使用蓝币抵扣
	private boolean isUseBlueCurrency;

	//红币
	private int redCurrency;
	//实际使用红币抵扣
	private int useRedValue;
	//实际抵扣
	private int rebateRedValue;
	//是否使用红币抵扣
	private boolean isUseRedCurrency;
    /**
     * Only a default: buyCourse overwrites it before every submit, with the coupon label for a
     * type 2 coupon and the PayView choice otherwise.
     */
    private String payMethod = "微信";

	@Override
	public void onMessage(int message, Bundle bundle) {
		logger.i(" OnMessage : " + message);
		// Every case reads from the bundle, so a message without one is ignored.
		if (bundle == null) {
			return;
		}
		switch (message) {
			// The case logged as WXPay shows the result text whether payment succeeded or not, and
			// closes with result 1 only on success.
			case 1002:
				String result = bundle.getString("result", "");
				boolean resultFlag = bundle.getBoolean("resultFlag", false);
				logger.test_i("WXPay ： ", resultFlag + " ** " + result);
				ToastUtils.showToast(result);
				if (resultFlag) {
					setResult(1);
					finish();
				}
				break;
			// The Alipay case shows no toast, so on failure the screen simply stays open.
			case 1000:
				result = bundle.getString("result", "");
				resultFlag = bundle.getBoolean("resultFlag", false);
				logger.test_i(" Alipay : ", resultFlag + " ** " + result);
				if (resultFlag) {
					setResult(1);
					finish();
				}
				break;
			// The UnionPay case carries no result text, so a fixed failure message is shown
			// instead.
			case 1001:
				resultFlag = bundle.getBoolean("resultFlag", false);
				logger.test_i(" UnionPay : ", String.valueOf(resultFlag));

				if (resultFlag) {
					String sign = bundle.getString("sign", "");
					String dataOrg = bundle.getString("dataOrg", "");
					setResult(1);
					finish();
				} else ToastUtils.showToast("支付失败！！");
				break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the layout so payment broadcasts reach onMessage; onDestroy removes
		// it.
		BroadNotifyUtils.addReceiver(this);
		setContentView(R.layout.activity_online_course_buy);
		bindRefreshLayout(R.id.refresh_layout);
		// If the extra is absent, initData fills nothing and no balance refresh starts.
		onlineCourseDetailInfo = getIntent().getParcelableExtra("onlineCourseDetailInfo");
		initData();
	}

	private void initData() {
		userInfo = UserUtils.getIntances().getUserInfo();
		if (onlineCourseDetailInfo != null) {
			// The course's rate caps how many blue coins one order may use; see
			// initBlueCurrencyRate.
			blueCurrencyRate = onlineCourseDetailInfo.getBlueCurrencyRate();
			payView.setOfflinePayGone();
			navigationView.setTitle("购买网络课程");
			goodIv.loadImage(HttpUrlManager.getImageHostPath(onlineCourseDetailInfo.getLogoPath()), R.mipmap.img_default_rect_v);
			goodTypeTv.setText(onlineCourseDetailInfo.getItemName());
			contentTv.setText(onlineCourseDetailInfo.getItemRemark());
			teacherTv.setText(onlineCourseDetailInfo.getTeacherName());
			timeLongTv.setText("时长：" + onlineCourseDetailInfo.getVedioLength());
			playNumTv.setText(onlineCourseDetailInfo.getVedioPalys() + "次播放");
			// A public course only changes the price label; the total below still shows getAmount.
			if (onlineCourseDetailInfo.getIsPublic() == 1) {
				coursePriceTv.setText("公益课");
				coursePriceTv.setTextColor(getResColor(R.color.color_6EA9FA));
			} else {
				coursePriceTv.setTextColor(getResColor(R.color.font_red));
				coursePriceTv.setText("￥" + onlineCourseDetailInfo.getAmount());
			}
			allAmountTv.setText("￥" + onlineCourseDetailInfo.getAmount());
			// Starts a refresh; onRefresh fetches coin balances, and both of its result callbacks
			// stop it.
			startRefresh();
		}
	}

	/**
	 * 初始化蓝币 抵扣比例
	 *
	 * @param blueCurrency 使用蓝币
	 */
	private void initBlueCurrencyRate(int blueCurrency) {
		int userBlueValue = blueCurrency;
		// Takes the smaller of balance and rate: balance 30 with rate 10 gives 10, balance 5 gives
		// 5. A zero balance or zero rate hides the row and yields 0; only calculatePayValue makes
		// the row visible again.
		if (userBlueValue > 0 && blueCurrencyRate > 0) {
			if (userBlueValue <= blueCurrencyRate) {
				rebateBlueValue = userBlueValue;
			} else {
				rebateBlueValue = blueCurrencyRate;
			}
		} else {
			blueCurrencyRl.setVisibility(View.GONE);
			rebateBlueValue = 0;
		}
		// The label uses the same number for coins and yuan, so one coin counts as one unit of the
		// price.
		blueCurrencyTv.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateBlueValue + "</font>蓝币抵扣<font color=#FB3D3D>" + rebateBlueValue + "</font>元"));
	}

	/**
	 * 初始化红币 抵扣比例- 优惠券=抵扣卷
	 *
	 * @param redCurrency 使用红币值
	 */
	private void initRedCurrencyRate(int redCurrency) {
		int userRedValue = redCurrency;
		//优惠券优惠 抵用
		double couponPrice = couponInfo != null && couponInfo.getTypeValue() == 1
				? couponInfo.getDiscountAmountValue() : 0;
		//优惠后的 周期价格
		double couponPay = DoubleUtils.add(onlineCourseDetailInfo.getAmount(), -couponPrice);
		// Red coins may cover what is left after a type 1 coupon and the current blue rebate,
		// truncated to whole units: price 100.5, coupon 20 and blue 10 give 80 - 10 = 70. Any
		// other coupon type leaves the full price.
		int courseRebateRedValue = (new Double(couponPay)).intValue() - rebateBlueValue;
		String position = userInfo == null ? "" : userInfo.getPosition();
		// Red coins apply only when the user's position equals one of two fixed strings; a missing
		// user gives an empty position and so no red rebate. The rebate is min(balance, cap): a
		// balance of 100 against a cap of 70 gives 70.
		if (courseRebateRedValue > 0 && userRedValue > 0 && ("动能集团合作伙伴".equals(position) || "动能集团员工".equals(position))) {
			if (userRedValue <= courseRebateRedValue) {
				rebateRedValue = userRedValue;
			} else {
				rebateRedValue = courseRebateRedValue;
			}
		} else {
			redCurrencyRl.setVisibility(View.GONE);
			rebateRedValue = 0;
		}
		redCurrencyTv.setText(Html.fromHtml("使用<font color=#FB3D3D>" + rebateRedValue + "</font>红币抵扣<font color=#FB3D3D>" + rebateRedValue + "</font>元"));
	}

	/**
	 * 计算最终支付金额
	 */
	private void calculatePayValue() {
		// A type 2 coupon covers the whole order, so both coin discounts are zeroed and their rows
		// hidden; onActivityResult hides the pay view.
		if (couponInfo != null && couponInfo.getTypeValue() == 2) {
			useBlueValue = 0;
			useRedValue = 0;
			blueCurrencyRl.setVisibility(View.GONE);
			redCurrencyRl.setVisibility(View.GONE);
			allAmountTv.setText("￥0");
		} else {
			// Applied values are reset first, so a currency that is toggled off contributes
			// nothing.
			useBlueValue = 0;
			useRedValue = 0;
			// Blue is recomputed before red because the red cap subtracts rebateBlueValue; with
			// blue off, that value is forced to 0 first so red may cover the whole coupon price.
			// Rows are made visible before the init calls, which hide them again when their rebate
			// is 0.
			if (isUseBlueCurrency) {
				blueCurrencyRl.setVisibility(View.VISIBLE);
				redCurrencyRl.setVisibility(View.VISIBLE);
				initBlueCurrencyRate(blueCurrency);
				initRedCurrencyRate(redCurrency);
				useBlueValue = rebateBlueValue;
			} else {
				redCurrencyRl.setVisibility(View.VISIBLE);
				rebateBlueValue = 0;
				initRedCurrencyRate(redCurrency);
			}
			// The red rebate is computed for display in both branches but applied only when red is
			// toggled on.
			if (isUseRedCurrency) {
				useRedValue = rebateRedValue;
			}

			//优惠券优惠 抵用
			double couponPrice = couponInfo != null && couponInfo.getTypeValue() == 1
					? couponInfo.getDiscountAmountValue() : 0;
			//优惠后的 周期价格
			double couponPay = DoubleUtils.add(onlineCourseDetailInfo.getAmount(), -couponPrice);
			// 计算实际支付 金额
			double shouldPay = DoubleUtils.add(DoubleUtils.add(couponPay, -useBlueValue), -useRedValue);
			// Clamped because the discounts can exceed the price. Example: price 100, coupon 20,
			// blue 10 and red 70 give 0, and a zero total hides the pay view.
			if (shouldPay < 0) {
				shouldPay = 0;
			}
			allAmountTv.setText("￥" + DoubleUtils.format(shouldPay));
			payView.setVisibility(shouldPay > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Each coin toggle flips its flag, swaps the icon and recomputes; a discount reaches the order
	 * only through calculatePayValue.
	 */
	@OnClick({R.id.pay_tv, R.id.offers_introduce_tv, R.id.DNRebateClick, R.id.blue_currency_iv, R.id.red_currency_iv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.DNRebateClick://交易抵扣
				// The chosen coupon comes back through onActivityResult.
				UISkipUtils.startCouponListActivity(this, onlineCourseDetailInfo.getId(), 2);
				break;
			case R.id.blue_currency_iv://蓝币
				isUseBlueCurrency = !isUseBlueCurrency;
				if (isUseBlueCurrency) {
					blueCurrencyIv.setImageResource(R.mipmap.rebate_on);
				} else {
					blueCurrencyIv.setImageResource(R.mipmap.rebate_off);
				}
				calculatePayValue();
				break;
			case R.id.pay_tv:
				buyCourse();
				break;
			case R.id.offers_introduce_tv:
				UISkipUtils.startWebCommentActivity(this,
						String.format(HttpUrlManager.findPublicDetail, "优惠介绍"), "优惠介绍");
				break;
			case R.id.red_currency_iv:
				isUseRedCurrency = !isUseRedCurrency;
				if (isUseRedCurrency) {
					redCurrencyIv.setImageResource(R.mipmap.rebate_on);
				} else {
					redCurrencyIv.setImageResource(R.mipmap.rebate_off);
				}
				calculatePayValue();
				break;
		}
	}

	private void buyCourse() {
		// Built once and reused, so the listener is set only on first use.
		if (request == null) {
			request = new CourseRegisterRequest();
			request.setOnResponseListener(this);
		}
        // A coupon id is sent only when a coupon was chosen, and a coupon chosen earlier stays on
        // the request for later submits.
        if (couponInfo != null) {
            request.setCouponId(couponInfo.getId());
            if (couponInfo.getTypeValue() == 2) {
				payMethod = "课程抵扣券";
			}else {
                payMethod=payView.getPayMethod();
            }
        }else {
            payMethod=payView.getPayMethod();
        }
		request.setCourseId(onlineCourseDetailInfo.getId());
		request.setRecordType("2");
		// These are the applied values set by calculatePayValue; if neither toggle was touched
		// they are still 0.
		request.setDiscountBlue(useBlueValue);
		request.setDiscountRed(useRedValue);
		request.setPayMethod(payMethod);
		request.executePost();
	}

	@Override
	public void onStart(BaseResponse baseResponse) {
		if (delayLoadDialog == null) {
			delayLoadDialog = new DelayLoadDialog(this);
		}
		delayLoadDialog.setMessage("正在提交订单...");
	}

	@Override
	public void onFailure(BaseResponse baseResponse) {
		ToastUtils.showToast(baseResponse.getError_msg());
		// Dismisses the dialog created in onStart.
		delayLoadDialog.dismiss();
	}

	@Override
	public void onSuccess(BaseResponse baseResponse) {
		delayLoadDialog.dismiss();
		CourseRegisterInfo courseRegisterInfo = (CourseRegisterInfo) baseResponse.getData();
		if (courseRegisterInfo != null) {
			// Pay type 1 means the order still needs payment through the channel chosen in
			// PayView; any other type closes the screen with result 1 at once.
			if (courseRegisterInfo.getPayType() == 1) {
				// The token is checked before any payment object is built; on failure the flow
				// stops here, with the dialog already dismissed.
				if (!courseRegisterInfo.verfyToken()) {
					ToastUtils.showToast("非法操作，请联系客服！");
					return;
				}
				// Each branch copies the server's order fields into that channel's info object and
				// starts payment; the outcome comes back to onMessage.
				switch (payView.getPayType()) {
					case PayView.PAY_TYPE_WXPAY:
						wxPayInfo = new WXPayInfo();
						wxPayInfo.setPartnerid(courseRegisterInfo.getPartner());
						wxPayInfo.setOrderId(courseRegisterInfo.getOrderNo());
						wxPayInfo.setPrice(courseRegisterInfo.getPrice());
						// The server returns a relative notify path, which is prefixed with the
						// host here and in the Alipay branch.
						wxPayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + courseRegisterInfo.getNotifyUrl());
						wxPayInfo.setPartnerKey(courseRegisterInfo.getPartnerKey());
						wxPayInfo.setBody("示例应用-网络课程购买");
						KAPPPaymentAPI.getInstances().getWXPay().payment(wxPayInfo);
						break;
					case PayView.PAY_TYPE_ALIPAY:
						alipayInfo = new AlipayInfo();
						alipayInfo.setDescription("网络课程购买");
						alipayInfo.setNotifyUrl(HttpUrlManager.HOST_URL + courseRegisterInfo.getNotifyUrl());
						alipayInfo.setPrice(courseRegisterInfo.getPrice());
						alipayInfo.setGoodsName("网络课程购买");
						alipayInfo.setSeller(courseRegisterInfo.getSeller());
						alipayInfo.setKey(courseRegisterInfo.getKey());
						alipayInfo.setOrderNo(courseRegisterInfo.getOrderNo());
						alipayInfo.setPartner(courseRegisterInfo.getPartner());
						KAPPPaymentAPI.getInstances().getAlipay().payment(this, alipayInfo);
						break;
					case PayView.PAY_TYPE_UNIONPAY:
						unionPayInfo = new UnionPayInfo();
						unionPayInfo.setTn(courseRegisterInfo.getTn());
						KAPPPaymentAPI.getInstances().getUnionPay().payment(this, unionPayInfo);
						break;
				}
			} else {
				setResult(1);
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to the UnionPay handler first, whatever its request code.
		KAPPPaymentAPI.getInstances().getUnionPay().onPaymentResult(data);
		// Only request code 200 with result code 1 and non-null data counts as a coupon choice;
		// any other result keeps the previous coupon.
		if (requestCode == 200 && resultCode == 1 && data != null) {
			couponInfo = data.getParcelableExtra("couponInfo");
			// A type 2 coupon shows a full-deduction label and hides the pay view; other types
			// show the discount amount with a minus sign.
			creditsTv.setText(couponInfo.getTypeValue() == 2 ? "全额抵扣" : "-" + couponInfo.getDiscountAmount());
			payView.setVisibility(couponInfo.getTypeValue() == 2 ? View.GONE : View.VISIBLE);
			calculatePayValue();
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver added in onCreate, so broadcasts stop reaching this activity.
		BroadNotifyUtils.removeReceiver(this);
		super.onDestroy();
	}

	@Override
	public void getSuccess(int blueValue, int redValue) {
		// Stores the balances and refreshes both labels without changing the applied discounts.
		// Red is computed first, so its cap uses whichever blue rebate was set before.
		stopRefresh();
		blueCurrency = blueValue;
		redCurrency = redValue;
		initRedCurrencyRate(redCurrency);
		initBlueCurrencyRate(blueCurrency);
	}

	@Override
	public void getFailure(String error_msg) {
		// Balances keep their previous values, which are 0 on the first load.
		stopRefresh();
	}

	@Override
	public void onRefresh() {
		// The result arrives in getSuccess or getFailure, and each of them stops the refresh.
		GetCurrencyValueUtils.getInstance().getValue(this);
	}
}
