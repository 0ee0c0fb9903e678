/*
 * Loads the home page summary for the current location: the four form fields come from the
 * LoadStore singleton at the moment setRequestPostValue runs, and the "info" object of the reply
 * is turned into a HomePageInfo by GsonUtils.analysisInfo and stored as the response data.
 */
package com.lanvifen.app.api.http.request.homepage;

import com.lanvifen.app.api.data.homepage.HomePageInfo;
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
 * 获取首页信息
 */
public class HomePageRequest extends AsyncHttpRequest {

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// Each value is read from LoadStore when the fields are built, so a location or city
		// change made before this call is what the server receives.
		nvps.add(new BasicNameValuePair("uid",LoadStore.getInstances().getUid()));
		// String.valueOf converts the stored coordinates to text before they are sent.
		nvps.add(new BasicNameValuePair("longitude",String.valueOf(LoadStore.getInstances().getLongitude())));
		nvps.add(new BasicNameValuePair("latitude",String.valueOf(LoadStore.getInstances().getLatitude())));
		nvps.add(new BasicNameValuePair("city",LoadStore.getInstances().getCity()));
	}

	@Override
	public void parseResponse(BaseResponse mResponse, JSONObject json)
			throws JSONException {
		GsonUtils<HomePageInfo> gsonTools = new GsonUtils<HomePageInfo>();
		// optJSONObject yields null rather than throwing when "info" is absent or not an object,
		// and that null is passed straight to analysisInfo.
		mResponse.setData(gsonTools.analysisInfo(json.optJSONObject("info"), HomePageInfo.class));
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.homePageUrl;
	}

}
