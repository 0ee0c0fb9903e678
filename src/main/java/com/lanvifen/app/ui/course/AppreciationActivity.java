/*
 * Lets the user choose an amount per unit and a count, then pays that total as a tip for an online
 * course through the selected payment channel. Eight preset amounts sit in two MixedGroup rows,
 * and picking one unchecks the other row. The fields num and money together drive the displayed
 * total. appreciate() posts a course-register request. On success the response either starts
 * WeChat, Alipay or UnionPay payment or, when its pay type is not 1, just reports success. Payment
 * outcomes arrive through the broadcast receiver added in onCreate and removed in onDestroy. A
 * positive outcome sets result code 1 and closes the screen.
 */
package com.lanvifen.app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.app.R;
import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.data.course.OnlineCourseDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.course.CourseRegisterRequest;
import com.lanvifen.app.widget.PayView;
import com.lanvifen.app.widget.titlebar.NavigationView;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.api.http.OnResponseListener;
import com.lorvatia.library.base.activity.BaseActivity;
import com.lorvatia.library.broadnotify.BroadNotifyUtils;
import com.lorvatia.library.payment.KAPPPaymentAPI;
import com.lorvatia.library.payment.alipay.AlipayInfo;
import com.lorvatia.library.payment.unionpay.UnionPayInfo;
import com.lorvatia.library.payment.wxpay.WXPayInfo;
import com.lorvatia.library.utils.ToastUtils;
import com.lorvatia.library.widget.MixedGroup;
import com.lorvatia.library.widget.MixedTextDrawView;
import com.lorvatia.library.widget.dialog.DelayLoadDialog;

public class AppreciationActivity extends BaseActivity implements MixedGroup.OnMixedGroupItemClickListener,OnResponseListener, BroadNotifyUtils.MessageReceiver  {
	@BindView(R.id.navigation_view)   		NavigationView      navigationView;
	@BindView(R.id.amount_tv)   			TextView			amountTv;
	@BindView(R.id.pay_view)				PayView				payView;
	@BindView(R.id.mixed_one_group)			MixedGroup			mixedOneGroup;
	@BindView(R.id.mixed_two_group)			MixedGroup			mixedTwoGroup;
	@BindView(R.id.num_tv)					TextView			numTv;

	/**
	 * Number of units. It never goes below 1 because the decrease button stops there.
	 */
	private int 							num = 1;
	/**
	 * Per-unit amount from the selected preset. It starts at 2, the same value the first preset
	 * sets, so the total is valid before any pick.
	 */
	private int 							money = 2;
	private DelayLoadDialog 				loadDialog;
	/**
	 * The course passed in by the caller. appreciate() reads its id, so the intent must carry it.
	 */
	private OnlineCourseDetailInfo			info;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appreciation);
		BroadNotifyUtils.addReceiver(this);
		navigationView.setTitle("赞赏");
		info			=		getIntent().getParcelableExtra("onlineCourseDetailInfo");
		payView.setOfflinePayGone();
		mixedOneGroup.setOnMixedGroupItemClickListener(this);
		mixedTwoGroup.setOnMixedGroupItemClickListener(this);
		loadDialog		=		new DelayLoadDialog(this);
	}

	@OnClick({R.id.less_iv, R.id.add_iv, R.id.appreciate_tv})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.less_iv:
				// This guard keeps num at 1 or more, so the total never reaches zero or a negative
				// value.
				if(num!=1){
					num--;
					updateNumAsMoney();
				}
				break;
			case R.id.add_iv:
				num++;
				updateNumAsMoney();

				break;
			case R.id.appreciate_tv:
				appreciate();
				break;
			default:
				break;
		}
	}

	/**
	 * Each preset sets money and unchecks the opposite row. Ids one to four clear mixedTwoGroup
	 * and ids five to eight clear mixedOneGroup, so only one row keeps a check. An unknown id
	 * keeps the old amount but still refreshes the display.
	 */
	@Override public void mixedItemClick(MixedTextDrawView mixedTextDrawView, int layoutId) {
		switch (layoutId){
			case R.id.mixed_money_one:
				money	=	2;
				mixedTwoGroup.setChecked(false);
				break;
			case R.id.mixed_money_two:
				money	=	5;
				mixedTwoGroup.setChecked(false);
				break;
			case R.id.mixed_money_three:
				money	=	11;
				mixedTwoGroup.setChecked(false);
				break;
			case R.id.mixed_money_four:
				money	=	33;
				mixedTwoGroup.setChecked(false);
				break;
			case R.id.mixed_money_five:
				money	=	66;
				mixedOneGroup.setChecked(false);
				break;
			case R.id.mixed_money_six:
				money	=	99;
				mixedOneGroup.setChecked(false);
				break;
			case R.id.mixed_money_seven:
				money	=	666;
				mixedOneGroup.setChecked(false);
				break;
			case R.id.mixed_money_eight:
				money	=	999;
				mixedOneGroup.setChecked(false);
				break;
			default:
				break;
		}
		updateNumAsMoney();
	}

	/**
	 * Redraws the count and total from the fields. For example, preset 33 with num 3 shows 99. It
	 * runs after every change, so the display matches the value appreciate() will send.
	 */
	public void updateNumAsMoney(){
		numTv.setText(String.valueOf(num));
		amountTv.setText(String.valueOf(money*num));
	}

	private void appreciate(){
		// A fresh request on each tap carries only the current selection.
		CourseRegisterRequest		courseRegisterRequest	=	new CourseRegisterRequest();
		courseRegisterRequest.setOnResponseListener(this);
		courseRegisterRequest.setCourseId(info.getId());
		courseRegisterRequest.setRecordType("2");
		courseRegisterRequest.setIsCash(1);
		// The cash sent is the same money*num product shown in amountTv, for example 5 × 4 = 20.
		courseRegisterRequest.setCash(money*num);
		courseRegisterRequest.setPayMethod(payView.getPayMethod());
		courseRegisterRequest.executePost();
	}

	/**
	 * The dialog shown here is dismissed in both onFailure and onSuccess.
	 */
	@Override public void onStart(BaseResponse response) {
		loadDialog.setMessage("正在赞赏...");
		loadDialog.show();
	}

	@Override public void onFailure(BaseResponse response) {
		loadDialog.dismiss();
		ToastUtils.showToast(response.getError_msg());
	}

	/**
	 * Pay type 1 needs a client-side payment. The token check must pass before any channel opens;
	 * otherwise a toast asks the user to contact support and nothing is paid. Any other pay type
	 * only toasts success and leaves the screen open.
	 */
	@Override public void onSuccess(BaseResponse response) {
		loadDialog.dismiss();
		CourseRegisterInfo			info	=	(CourseRegisterInfo			)	response.getData();
		if(info!=null){
			if(info.getPayType()==1){
				if(!info.verfyToken()){
					ToastUtils.showToast("非法操作，请联系客服！");
					return;
				}
				// 0: WeChat Pay, 1: Alipay, 2: UnionPay
				switch (payView.getPayType()){
					case PayView.PAY_TYPE_WXPAY:
						WXPayInfo				payInfo			=		new WXPayInfo();
						payInfo.setPartnerid(info.getPartner());
						payInfo.setOrderId(info.getOrderNo());
						payInfo.setPrice(info.getPrice());
						// The server's notify path is appended to HOST_URL to form the full
						// callback address. The Alipay branch builds it the same way.
						payInfo.setNotifyUrl(HttpUrlManager.HOST_URL+info.getNotifyUrl());
						payInfo.setPartnerKey(info.getPartnerKey());
						payInfo.setBody("示例学堂-网络课程现金赞赏");
						KAPPPaymentAPI.getInstances().getWXPay().payment(payInfo);
						break;
					case PayView.PAY_TYPE_ALIPAY:
						AlipayInfo payInfo1 = new AlipayInfo();
						payInfo1.setDescription("网络课程现金赞赏");
						payInfo1.setNotifyUrl(HttpUrlManager.HOST_URL+info.getNotifyUrl());
						payInfo1.setPrice(info.getPrice());
						payInfo1.setGoodsName("网络课程现金赞赏");
						payInfo1.setSeller(info.getSeller());
						payInfo1.setKey(info.getKey());
						payInfo1.setOrderNo(info.getOrderNo());
						payInfo1.setPartner(info.getPartner());
						KAPPPaymentAPI.getInstances().getAlipay().payment(this,payInfo1);
						break;
					case PayView.PAY_TYPE_UNIONPAY:
						UnionPayInfo payInfo2 = new UnionPayInfo();
						// UnionPay needs only the transaction number from the response. Its result
						// data comes back through onActivityResult.
						payInfo2.setTn(info.getTn());
						KAPPPaymentAPI.getInstances().getUnionPay().payment(this,payInfo2);
						break;
				}
			}else{
				ToastUtils.showToast("支付成功");
			}
		}
	}

	/**
	 * Every activity result, whatever its request code, is forwarded to the UnionPay handler.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		KAPPPaymentAPI.getInstances().getUnionPay().onPaymentResult(data);
	}

	@Override public void onMessage(int tag, Bundle bundle) {
		logger.i(" OnMessage : "+ tag);
		// A broadcast without a bundle is only logged by tag, then ignored.
		if(bundle==null)	return;
		// 1000: Alipay, 1001: UnionPay, 1002: WeChat Pay
		switch (tag){
			case 1002:
				String  msgStr = bundle.getString("result","");
				boolean flag   = bundle.getBoolean("resultFlag",false);
				logger.test_i("WXPay ： ",""+flag+" ** "+msgStr);
				if(flag){
					ToastUtils.showToast("赞赏成功");
					// Result code 1 is returned to the caller only after a successful payment.
					setResult(1);
					finish();
				}
				break;
			case 1001:
				boolean uflag   = bundle.getBoolean("resultFlag",false);
				logger.test_i(" UnionPay : ", String.valueOf(uflag));
				if(uflag){
					bundle.getString("sign","");
					bundle.getString("dataOrg","");
					ToastUtils.showToast("赞赏成功");
					setResult(1);
					finish();
				} else {
					ToastUtils.showToast("支付失败！！");
				}
				break;
			case 1000:
				String  msgs = bundle.getString("result","");
				boolean flags   = bundle.getBoolean("resultFlag",false);
				logger.test_i(" Alipay : ",""+flags+" ** "+msgs);
				if(flags){
					ToastUtils.showToast("赞赏成功");
					setResult(1);
					finish();
				}
				break;
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Pairs with addReceiver in onCreate, so payment broadcasts stop reaching this activity
		// once it is destroyed.
		BroadNotifyUtils.removeReceiver(this);
	}
}
