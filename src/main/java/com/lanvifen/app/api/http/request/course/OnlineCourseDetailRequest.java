/*
 * Loads an online course's detail for the signed-in user. The courseId set by the caller and the
 * current user's id are posted, and the reply's "info" object is mapped to OnlineCourseDetailInfo
 * with getJSONObject, so a missing "info" throws JSONException.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.OnlineCourseDetailInfo;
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

public class OnlineCourseDetailRequest extends AsyncHttpRequest{

	/**
	 * Starts as an empty string, so a request sent before setCourseId posts an empty courseId
	 * rather than null.
	 */
	private String courseId = "";
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getOnlineCourseDetail;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		GsonUtils<OnlineCourseDetailInfo> gsonUtils = new GsonUtils<OnlineCourseDetailInfo>();
		response.setData(gsonUtils.analysisInfo(json.getJSONObject("info"), OnlineCourseDetailInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("courseId",courseId));
		// The user id is read from UserUtils when the fields are built, not when courseId is set,
		// and String.valueOf turns it into text.
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils.getIntances().getUserInfo().getId())));
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

}
