/*
 * Requests a verification code by posting a phone number and an integer type. If the reply has an
 * info field that is not JSON null, its value becomes the response data as a string.
 */
package com.lanvifen.app.api.http.request.loginregister;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码
 * 
 *
 */
public class VerifyCodeRequest extends AsyncHttpRequest {

	private String phone;
	private int type;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.verifyCodeUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
		// If info is missing or null, no data is set on the response, so callers must cope with an
		// unset value.
		if (!jsonObject.isNull("info")) {
			response.setData(jsonObject.optString("info", ""));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		pairs.add(new BasicNameValuePair("phone", phone));
		pairs.add(new BasicNameValuePair("type", String.valueOf(type)));
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setType(int type) {
		this.type = type;
	}

}
