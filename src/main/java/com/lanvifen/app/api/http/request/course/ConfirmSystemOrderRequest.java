/*
 * Submits an order for a course with optional bean discounts, a coupon and the enrollee's contact
 * details. setRequestPostValue turns the fields into form pairs, and parseResponse maps the "info"
 * object into a CourseRegisterInfo that becomes the response data. The string fields start empty,
 * except payMethod, which stays null until it is set.
 */
package com.lanvifen.app.api.http.request.course;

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

/**
 * 
 * 描述：确认集团课程订单--保存并且提交/确认订单
 */
public class ConfirmSystemOrderRequest extends AsyncHttpRequest {

	private String courseId = "";//课程id
	/**
	 * A value of zero or less means no deduction, and setRequestPostValue then posts an empty
	 * string instead of a number; discountRed follows the same rule.
	 */
	private int discountBlue;//抵扣蓝豆
	private int discountRed;//抵扣红豆
	private String payMethod;//支付方式
	private String studentName = "";//报名人姓名
	private String studentPhone = "";//报名人联系方式
	private String address = "";//老师地址
	private String couponId = "";//代金券id(可为空)
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveSystemOrder;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		GsonUtils<CourseRegisterInfo> info = new GsonUtils<CourseRegisterInfo>();
		// getJSONObject throws JSONException when "info" is missing or is not an object, so unlike
		// CourseRegisterRequest there is no empty-reply path here.
		response.setData(info.analysisInfo(json.getJSONObject("info"), CourseRegisterInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// The uid comes from LoadStore here, not from UserUtils as in the other requests.
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("courseId", courseId));
		// Example: discountBlue 0 posts "", 50 posts "50", and -3 posts "".
		nvps.add(new BasicNameValuePair("discountBlue",discountBlue <= 0 ? "" : String.valueOf(discountBlue)));
		nvps.add(new BasicNameValuePair("discountRed", discountRed <=0 ? "" : String.valueOf(discountRed)));
		nvps.add(new BasicNameValuePair("payMethod", payMethod));
		nvps.add(new BasicNameValuePair("couponId", couponId));
		nvps.add(new BasicNameValuePair("studentName", studentName));
		nvps.add(new BasicNameValuePair("studentPhone", studentPhone));
		nvps.add(new BasicNameValuePair("address", address));
		// Posts the image host URL under "root" alongside the order fields.
		nvps.add(new BasicNameValuePair("root", HttpUrlManager.HOST_IMAGE_URL));
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setDiscountBlue(int discountBlue) {
		this.discountBlue = discountBlue;
	}
	public void setDiscountRed(int discountRed) {
		this.discountRed = discountRed;
	}
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public void setStudentPhone(String studentPhone) {
		this.studentPhone = studentPhone;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
}
