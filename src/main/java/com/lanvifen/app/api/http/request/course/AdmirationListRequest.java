/*
 * Requests one page of appreciation records for a course. setRequestPostValue posts the course id
 * and the page number, and parseResponse turns the array under "info" into a list of
 * AppreciationRecordInfo that becomes the response data. Both fields are read only when the pairs
 * are built, so callers set them before the request is sent.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.AppreciationRecordInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AdmirationListRequest  extends AsyncHttpRequest {


	private String courseId = "";//课程id
	/**
	 * Starts at 1 and is sent as decimal text, so page 3 posts "3".
	 */
	private int page = 1;//当前页
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getAdmirationList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}
	
	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		GsonUtils<AppreciationRecordInfo> gsonUtils = new GsonUtils<AppreciationRecordInfo>();
		response.setData(gsonUtils.analysisList(json, "info", AppreciationRecordInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("courseId", courseId));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
