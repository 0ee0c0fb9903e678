/*
 * Sends a tip payment for a news item: the setters fill the item id, blue and red discounts,
 * amount and payment method, and setRequestPostValue turns them into form fields alongside the
 * user id and the image host root. When the reply carries an "info" object, it is parsed as
 * CourseRegisterInfo and stored as response data.
 */
package com.lanvifen.app.api.http.request.homepage.info;

import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯打赏
 */
public class NewsAppreciateRequest extends AsyncHttpRequest {

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("newsId", newsId));
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils
				.getIntances().getUserInfo().getId())));
		// A discount of zero or below is sent as an empty string instead of a number; for example
		// discountBlue 0 gives "" while 5 gives "5".
		nvps
				.add(new BasicNameValuePair("discountBlue",
						discountBlue <= 0 ? "" : String.valueOf(discountBlue)));
		nvps.add(new BasicNameValuePair("discountRed",
				discountRed <= 0 ? "" : String.valueOf(discountRed)));
		// payAmount is a double, so String.valueOf renders 10 as "10.0" and 12.5 as "12.5".
		nvps.add(new BasicNameValuePair("payAmount", String
				.valueOf(payAmount)));
		nvps
				.add(new BasicNameValuePair("payMethod", String
						.valueOf(payMethod)));
		// root carries HttpUrlManager.HOST_IMAGE_URL on every tip request.
		nvps.add(new BasicNameValuePair("root",
				HttpUrlManager.HOST_IMAGE_URL));
	}

	@Override
	public void parseResponse(BaseResponse mResponse, JSONObject json)
			throws JSONException {
		// With "info" missing or JSON null, no data is set on mResponse.
		if (!json.isNull("info")) {
			GsonUtils<CourseRegisterInfo> gsonTools = new GsonUtils<CourseRegisterInfo>();
			mResponse.setData(gsonTools.analysisInfo(
					json.optJSONObject("info"), CourseRegisterInfo.class));
		}
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.newsAppreciate;
	}

	/**
	 * newsId defaults to ""; the other fields default to 0, 0, 0.0 and null until their setters
	 * run.
	 */
	private String newsId = "";
	private int discountBlue;
	private int discountRed;
	private double payAmount;
	private String payMethod;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public int getDiscountBlue() {
		return discountBlue;
	}

	public void setDiscountBlue(int discountBlue) {
		this.discountBlue = discountBlue;
	}

	public int getDiscountRed() {
		return discountRed;
	}

	public void setDiscountRed(int discountRed) {
		this.discountRed = discountRed;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
}
