/*
 * Posts only a liveId to the update-counts endpoint. No uid is sent, and nothing from the reply is
 * parsed into data, so setLiveId is the only call needed before sending.
 */
package com.lanvifen.app.api.http.request.directseed;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* 功能描述:天天直播统计
* 继承自父类：AsyncHttpRequest
 */
public class UpdateCountSeedRequest extends AsyncHttpRequest{

	private String liveId; 
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.updateCountsUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
	
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// A null liveId is still added as a field, because nothing checks it before the form is
		// sent.
		nvps.add(new BasicNameValuePair("liveId", liveId));
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}
	
	
	

}
