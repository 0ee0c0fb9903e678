/*
 * Fetches the coupons for a system course. The caller's courseId is posted under the key "id", and
 * GsonUtils.analysisList maps the list under "info" in the reply to CouponInfo items.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.CouponInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemCourseCouponRequest extends AsyncHttpRequest{

	/**
	 * Null until setCourseId is called.
	 */
	private String courseId;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.SYSTEM_COURSE_COUPON_URL;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		GsonUtils<CouponInfo> gsonUtils = new GsonUtils<CouponInfo>();
		response.setData(gsonUtils.analysisList(json, "info", CouponInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// The field name sent to the server is "id" even though the value is the course id, so
		// renaming the key would change what the endpoint receives.
		nvps.add(new BasicNameValuePair("id", courseId));
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

}
