/*
 * Looks up a course by its code. The code is posted as the only form pair, and the "info" object
 * of the reply is mapped into an OfflineCourseOrderInfo that becomes the response data.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.OfflineCourseOrderInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 功能：获取课程信息
 */
public class GetCourseInfoRequest extends AsyncHttpRequest {

	/**
	 * Stays null until setCourseCode is called, and is posted exactly as stored.
	 */
	private String courseCode;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getCourseInfo;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		GsonUtils<OfflineCourseOrderInfo> gsonUtils = new GsonUtils<OfflineCourseOrderInfo>();
		// getJSONObject throws JSONException if "info" is missing or is not an object.
		response.setData(gsonUtils.analysisInfo(json.getJSONObject("info"), OfflineCourseOrderInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("courseCode", courseCode));
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

}
