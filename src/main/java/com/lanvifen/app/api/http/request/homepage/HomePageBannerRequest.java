/*
 * Fetches home page banners: the request posts no fields, targets homePageBannerUrl, and hands the
 * "info" key of the reply to GsonUtils.analysisList as HPBannerInfo items, storing the result as
 * the response data.
 */
package com.lanvifen.app.api.http.request.homepage;

import com.lanvifen.app.api.data.homepage.HPBannerInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageBannerRequest extends AsyncHttpRequest {

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	@Override
	public void parseResponse(BaseResponse mResponse, JSONObject json)
			throws JSONException {
		// The whole json object and the key name are passed, so analysisList looks up "info"
		// itself, unlike the analysisInfo calls in sibling requests, which receive the extracted
		// object.
		GsonUtils<HPBannerInfo> gsonTools = new GsonUtils<HPBannerInfo>();
		mResponse.setData(gsonTools.analysisList(json, "info",
				HPBannerInfo.class));
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.homePageBannerUrl;
	}
}
