/*
 * Places an order tied to a live session and parses the returned "info" object into a
 * CourseRegisterInfo. Setters fill the amount, discount, payment and coupon fields.
 * setRequestPostValue then sends them as form fields, always with uid and the image host root. It
 * adds totalAmount and couponId only when they are set. setQty derives totalAmount, so its price
 * argument must already be known when it is called.
 */
package com.lanvifen.app.api.http.request.directseed;

import android.text.TextUtils;

import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SeedOrderRequest extends AsyncHttpRequest{

	private String liveId;
	/**
	 * Stays 0 unless setTotalAmount or setQty sets it. A value of 0 or less keeps the field out of
	 * the request.
	 */
	private int totalAmount;//实付金额
	/**
	 * Kept as a string, so an unset discount is sent as an empty value rather than 0.
	 */
	private String discountRed = "";//可用积分(传积分数量)
	private String discountBlue = "";//可用欧币(传欧币数量)
	private String payMethod;//支付方式（1：OPAY，2：其它）
	private String payMethodType = "支付方式";//支付方式(OPAY,支付宝,,,)
	private String goodsId = "";
	private int qty;
	private String couponId;

	public String getRequestUrl() {
		return HttpUrlManager.seedOrderUrl;
	}

	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		if(!json.isNull("info")){
			GsonUtils<CourseRegisterInfo> gsonUtils = new GsonUtils<CourseRegisterInfo>();
			// getJSONObject throws JSONException when "info" holds a non-object value, unlike the
			// optJSONObject used by the other requests here.
			response.setData(gsonUtils.analysisInfo(json.getJSONObject("info"), CourseRegisterInfo.class));
		}
	}

	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("liveId", liveId));
		nvps.add(new BasicNameValuePair("payMethod", payMethod));
		nvps.add(new BasicNameValuePair("payMethodType", payMethodType));
		nvps.add(new BasicNameValuePair("discountBlue", discountBlue));
		nvps.add(new BasicNameValuePair("discountRed", discountRed));
		nvps.add(new BasicNameValuePair("root", HttpUrlManager.HOST_IMAGE_URL));
		nvps.add(new BasicNameValuePair("goodsId", goodsId));
		nvps.add(new BasicNameValuePair("qty", String.valueOf(qty)));
		if(totalAmount > 0){
			nvps.add(new BasicNameValuePair("totalAmount", String.valueOf(totalAmount)));
		}
		if(!TextUtils.isEmpty(couponId)){
			nvps.add(new BasicNameValuePair("couponId", couponId));
		}
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void setDiscountBlue(int discountBlue) {
		this.discountBlue = String.valueOf(discountBlue);
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setDiscountRed(int discountRed) {
		this.discountRed = String.valueOf(discountRed);
	}

	
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	public String getPayMethod() {
		return payMethod;
	}

	/**
	 * Overwrites totalAmount with qty times price. For example, 3 units at 150 gives 450. A later
	 * setTotalAmount call replaces it again.
	 */
	public void setQty(int qty,int price) {
		this.qty = qty;
		this.totalAmount = qty * price;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	/**
	 * Only two labels are possible: the 欧币 label when isOCurrPay is true, and otherwise the same
	 * default label the field starts with.
	 */
	public void setPayMethodType(boolean isOCurrPay) {
		if(isOCurrPay){
			this.payMethodType = "欧币支付";
		}else{
			this.payMethodType = "支付方式";
		}
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	
}
