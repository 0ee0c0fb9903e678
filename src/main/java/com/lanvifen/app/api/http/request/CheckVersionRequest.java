/*
 * Asks the server for the latest version record without sending parameters, and maps the "info"
 * object onto UpdateVersionInfo through GsonUtils. When "info" is absent or null, the response
 * data is left unset.
 */
package com.lanvifen.app.api.http.request;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.services.UpdateVersionInfo;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查版本信息
 */
public class CheckVersionRequest extends AsyncHttpRequest {

	/**
	 * 获取请求的链接地址
	 */
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.checkVersionUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	/**
	 * 设置传递给服务器的参数
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> postValue) {
	}

	/**
	 * 解析服务器响应的结果数据
	 */
	@SuppressWarnings("unused")
	@Override
	public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {
		if (resultInfo.isNull("info")) {
			return;
		}

		// analysisInfo turns the JSONObject back into text and lets Gson fill the fields by name.
		// It yields null when optJSONObject finds no object under "info".
		GsonUtils<UpdateVersionInfo> gsonUtils = new GsonUtils<UpdateVersionInfo>();
		response.setData(gsonUtils.analysisInfo(resultInfo.optJSONObject("info"), UpdateVersionInfo.class));
	}
}
