/*
 * Fetches a currency record for the current user: the only form field is the user id read from
 * UserUtils, and the "info" object of the reply becomes a CurrencyInfo stored as response data.
 */
package com.lanvifen.app.api.http.request.homepage.info;

import com.lanvifen.app.api.data.homepage.info.CurrencyInfo;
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

public class GetCurrencyRequest extends AsyncHttpRequest {

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// A user must be held in UserUtils before this runs, since getId() is called on the result
		// of getUserInfo().
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils
				.getIntances().getUserInfo().getId())));
	}

	@Override
	public void parseResponse(BaseResponse mResponse, JSONObject json)
			throws JSONException {
		GsonUtils<CurrencyInfo> gsonTools = new GsonUtils<CurrencyInfo>();
		// optJSONObject returns null for a missing or non-object "info", and that null goes to
		// analysisInfo unchanged.
		mResponse.setData(gsonTools.analysisInfo(json.optJSONObject("info"),
				CurrencyInfo.class));
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getCurency;
	}

}
