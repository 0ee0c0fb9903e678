/*
 * Posts only the stored uid to the save-currency endpoint and passes the whole reply JSON through
 * as response data without mapping any fields.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存摇钱树种子
 */
public class SignInRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveCurrency;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
		// The raw JSONObject is stored, so callers read any fields from it themselves.
		response.setData(jObject);
	}

}
