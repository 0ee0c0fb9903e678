/*
 * Fetches the details of one campus course for the current user. The request posts the course id,
 * the user id and typeName, and parseResponse maps the reply's "info" object into an
 * OfflineCourseDetailInfo that becomes the response data. typeName is posted exactly as set, with
 * no null handling, while courseId starts as an empty string.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.OfflineCourseDetailInfo;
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
 * 
 * 描述：校区课程详情(包括课程介绍 1v1教师/校区/课程 收藏点赞 评论 
 * 
 * 线下课程)--列表页或者优惠券列表点进来的请求
 */
public class OfflineCourseDetailRequest extends AsyncHttpRequest {

	private String typeName;//课程名称
	private String courseId ="";//课程id
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getOfflineCourseDetail;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		GsonUtils<OfflineCourseDetailInfo> gsonUtils = new GsonUtils<OfflineCourseDetailInfo>();
		// getJSONObject throws JSONException when "info" is missing or is not an object, so there
		// is no path that leaves the data empty.
		response.setData(gsonUtils.analysisInfo(json.getJSONObject("info"), OfflineCourseDetailInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("courseId", courseId));
		// Reads the user id at build time, so user info must be loaded before the request is sent.
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils.getIntances().getUserInfo().getId())));
		nvps.add(new BasicNameValuePair("typeName", typeName));
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	/**
	 * 1v1 校区课程 种子课程传1。<br/>
	 * 都能课程传2
	 * @return
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * 1v1 校区课程 种子课程传1。<br/>
	 * 都能课程传2
	 * @param typeName
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
