/*
 * Fetches the list of communities the user has joined and parses the reply's "info" key into
 * JoinedCommunityInfo items, which become the response data. The class has no fields of its own:
 * both posted values come from LoadStore at the moment the form is built.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.JoinedCommunityInfo;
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
 * 获取已加入社群列表
 */
public class SearchCommunityListRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.searchCommunityList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		GsonUtils<JoinedCommunityInfo> gsonUtils = new GsonUtils<>();
		response.setData(gsonUtils.analysisList(json, "info",
				JoinedCommunityInfo.class));

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances()
				.getUid()));
		// The date comes from getCommPointDate on the same store as the user id. Because it is
		// read here, its value at send time, not at construction, is what gets posted.
		nvps.add(new BasicNameValuePair("date", LoadStore.getInstances()
				.getCommPointDate()));

	}

}
