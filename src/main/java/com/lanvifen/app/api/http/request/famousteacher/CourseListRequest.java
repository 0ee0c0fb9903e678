/*
 * Posts a course id and a page number to the course-list URL, then stores the reply's "info"
 * entries, parsed as OnlineInfo objects, as the response data. Set id and page before the request
 * is sent, because setRequestPostValue reads both fields when it builds the form body.
 */
package com.lanvifen.app.api.http.request.famousteacher;

import com.lanvifen.app.api.data.course.OnlineInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListRequest extends AsyncHttpRequest {

	/**
	 * Posted as the "id" form value. If setId is never called, the value is null and the pair is
	 * still added.
	 */
	private String id;
	/**
	 * Defaults to 0 when never set. It is posted as decimal text, so page 2 is sent as "2".
	 */
	private int page;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getCourseList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject result)
			throws JSONException {
		GsonUtils<OnlineInfo> gsonUtils = new GsonUtils<OnlineInfo>();
		// The list is built by passing the whole result and the "info" key to
		// GsonUtils.analysisList.
		response.setData(gsonUtils.analysisList(result, "info", OnlineInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("id", id));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
