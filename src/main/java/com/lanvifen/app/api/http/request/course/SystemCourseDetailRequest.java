/*
 * Loads a system course's detail. courseId is the single POST field, and the reply's "info" object
 * is mapped to SystemCourseDetailInfo. getJSONObject makes a missing or non-object "info" throw
 * JSONException.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.SystemCourseDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemCourseDetailRequest extends AsyncHttpRequest{

	/**
	 * Defaults to an empty string, so an unset course is posted as an empty courseId.
	 */
	private String courseId = "";
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getSystemCourseDetail;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		GsonUtils<SystemCourseDetailInfo> gsonUtils = new GsonUtils<SystemCourseDetailInfo>();
		response.setData(gsonUtils.analysisInfo(json.getJSONObject("info"), SystemCourseDetailInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// String.valueOf returns a String unchanged, but a null passed to setCourseId is posted as
		// the text "null".
		nvps.add(new BasicNameValuePair("courseId", String.valueOf(courseId)));
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

}
