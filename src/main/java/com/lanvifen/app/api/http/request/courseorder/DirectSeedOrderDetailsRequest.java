/*
 * Loads one direct-seed order for the current user. The uid and the caller's id are posted, and
 * when the reply carries an "info" object it is mapped to DirectSeedOrderDetailsInfo.
 */
package com.lanvifen.app.api.http.request.courseorder;

import com.lanvifen.app.api.data.personcenter.courseorder.DirectSeedOrderDetailsInfo;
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

public class DirectSeedOrderDetailsRequest extends AsyncHttpRequest{

	/**
	 * Null until setId is called.
	 */
	private String id;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.directSeedOrderDetailsUrl;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		// isNull is true both when "info" is missing and when it holds JSON null. In either case
		// the response data is left unset instead of being parsed.
		if(!json.isNull("info")){
			GsonUtils<DirectSeedOrderDetailsInfo> gsonUtils = new GsonUtils<DirectSeedOrderDetailsInfo>();
			response.setData(gsonUtils.analysisInfo(json.optJSONObject("info"), DirectSeedOrderDetailsInfo.class));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("id", id));
	}

	public void setId(String id) {
		this.id = id;
	}
}
