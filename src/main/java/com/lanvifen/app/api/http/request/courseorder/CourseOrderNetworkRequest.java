/*
 * Pages through the user's course orders at courseOrderNetworkUrl. Each send posts the uid from
 * LoadStore with the current page, and the list under "info" becomes CourseOrderNetworkInfo items.
 * To move to the next page, call setPage before sending again.
 */
package com.lanvifen.app.api.http.request.courseorder;

import com.lanvifen.app.api.data.personcenter.courseorder.CourseOrderNetworkInfo;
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

public class CourseOrderNetworkRequest extends AsyncHttpRequest {

	/**
	 * Pages start at 1, and the value is posted as text: setPage(3) sends page=3.
	 */
	private int page = 1;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.courseOrderNetworkUrl;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		GsonUtils<CourseOrderNetworkInfo> gsonUtils = new GsonUtils<CourseOrderNetworkInfo>();
		// There is no null check on "info" here, unlike the direct-seed requests, so analysisList
		// decides what a missing list produces.
		response.setData(gsonUtils.analysisList(json, "info", CourseOrderNetworkInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid",LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
