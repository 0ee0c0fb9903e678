/*
 * Requests the user's message list with the stored uid as the only parameter and maps the "info"
 * array to MyMessage items as response data; there is no paging field.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.MyMessage;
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
 * 我的消息
 */
public class MyRecordRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.myMessageUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
		GsonUtils<MyMessage> gsonUtils = new GsonUtils<MyMessage>();
		response.setData(gsonUtils.analysisList(jObject, "info",MyMessage.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// The uid comes from LoadStore at build time, so it reflects the user logged in when the
		// request is sent, not when it was created.
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
	}

}
