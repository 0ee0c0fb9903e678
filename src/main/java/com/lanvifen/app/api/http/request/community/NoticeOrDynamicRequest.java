/*
 * Builds a paged POST request to the notice and dynamic endpoint and turns the reply into a list
 * of NoticeOrDynamicInfo items. Callers fill id, type and page through the setters.
 * setRequestPostValue then reads those fields together with the user id held in LoadStore, so the
 * setters must run before the form values are built. parseResponse reads the "info" key of the
 * reply through GsonUtils.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.NoticeOrDynamicInfo;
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
 * 通知与动态详情接口
 */
public class NoticeOrDynamicRequest extends AsyncHttpRequest {

	private String id;
	private String type;
	private int page;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.NoticeOrDynamicInfo;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		GsonUtils<NoticeOrDynamicInfo> gsonUtils = new GsonUtils<>();
		// The parsed list becomes the response data. Because the element type is fixed here, each
		// entry of the reply's "info" array is read as a NoticeOrDynamicInfo.
		response.setData(gsonUtils.analysisList(json, "info", NoticeOrDynamicInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances()
				.getUid()));
		nvps.add(new BasicNameValuePair("id", id));
		nvps.add(new BasicNameValuePair("type", type));
		// page is an int that stays 0 if setPage is never called. It is sent as decimal text, so
		// page 2 becomes "2".
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
