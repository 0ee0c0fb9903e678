/*
 * Posts the logged-in uid and one address id to the address-delete endpoint; parseResponse stores
 * nothing on the response.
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
 * 我的收货地址删除接口
 */
public class DeleteAddressRequest extends AsyncHttpRequest {
	/**
	 * Null until setId is called, and setRequestPostValue reads it when building parameters, so
	 * setId must come first.
	 */
	private String id;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.deleteAddressUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// The uid is read from LoadStore at build time, so it is whoever is logged in when the
		// request is sent.
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("id", id));
	}
	
	public void setId(String id) {
		this.id = id;
	}

}
