/*
 * Requests a city list whose kind is chosen by type, which travels in the URL rather than in the
 * form body; the reply is not parsed here.
 */
package com.lanvifen.app.api.http.request.homepage.city;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取城市列表
 */
public class CityListRequest extends AsyncHttpRequest {

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

	/**
	 * Sets no data on mResponse, so the JSON reply is not converted by this class.
	 */
	@Override
	public void parseResponse(BaseResponse mResponse, JSONObject json)
			throws JSONException {
	}

	private int type;

	/**
	 * 设置类型
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public String getRequestUrl() {
		// getAddress is used as a format pattern with type as its one argument; type is 0 unless
		// setType was called first.
		return String.format(HttpUrlManager.getAddress, type);
	}
}
