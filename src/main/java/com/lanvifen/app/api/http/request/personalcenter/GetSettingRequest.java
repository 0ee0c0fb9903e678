/*
 * Reads a settings value: itemName is the only posted field, and the reply's "info" value is
 * passed to GsonUtils as text and converted to a String for the response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取相关设置
 */
public class GetSettingRequest extends AsyncHttpRequest {
	/**标签名称(修改时传ios或android设备 获取时为空)*/
	private String itemName = "";
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getSetting;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
		GsonUtils<String> gsonUtils = new GsonUtils<String>();
		// optString does not throw when "info" is absent; it hands an empty string to analysisInfo
		// instead.
		response.setData(gsonUtils.analysisInfo(jObject.optString("info"),String.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// No uid is posted, so the result does not depend on which user is logged in.
		nvps.add(new BasicNameValuePair("itemName", itemName));
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
}
