/*
 * Pages through the user's direct-seed orders. The uid and page are posted, and the list is read
 * one level down, under "lives" inside the "info" object, as DirectSeedListInfo items.
 */
package com.lanvifen.app.api.http.request.courseorder;

import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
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

public class DirectSeedOrderRequest extends AsyncHttpRequest{

	/**
	 * Starts at 1; call setPage before each further page is sent.
	 */
	private int page = 1;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.buyDirectSeedOrderUrl;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		// A missing or null "info" leaves the response data unset, so the caller gets no list at
		// all rather than an empty one.
		if(!json.isNull("info")){
			JSONObject jsonObj = json.optJSONObject("info");
			GsonUtils<DirectSeedListInfo> gsonUtils = new GsonUtils<DirectSeedListInfo>();
			// Unlike the other list requests, analysisList receives the inner "info" object rather
			// than the whole reply, and looks for the key "lives" inside it.
			response.setData(gsonUtils.analysisList(jsonObj, "lives", DirectSeedListInfo.class));
		}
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
