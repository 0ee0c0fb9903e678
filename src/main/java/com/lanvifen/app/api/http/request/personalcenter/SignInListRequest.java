/*
 * Pages through sign-in coin records: uid, page and a fixed recordType are posted, the "info"
 * array becomes a list of SignInListInfo as data, and the user's balance from "user" is stored
 * separately as extra data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.SignInListInfo;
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
 * 百事通币签到记录
 */
public class SignInListRequest extends AsyncHttpRequest {
	/**
	 * Default 1, so an unpaged request posts "page"="1".
	 */
	private int page = 1;

	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.SignInListUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)throws JSONException {
		// Each of the two blocks is skipped on its own, so a reply with "user" but no "info" still
		// sets the balance.
		if(!jObject.isNull("info")){
			GsonUtils<SignInListInfo> gsonUtils = new GsonUtils<SignInListInfo>();
			response.setData(gsonUtils.analysisList(jObject, "info",SignInListInfo.class));
		}
		if(!jObject.isNull("user")){
			// optString falls back to "0" when "blueCurrency" is absent, so the extra data is
			// always a string when "user" is present.
			response.setExData(jObject.optJSONObject("user").optString("blueCurrency","0"));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
		// The recordType is a constant here; callers cannot change it.
		nvps.add(new BasicNameValuePair("recordType", "5"));
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
