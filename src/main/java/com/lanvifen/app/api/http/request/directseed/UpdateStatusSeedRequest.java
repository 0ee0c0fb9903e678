/*
 * Posts the current user's uid and a liveId to the status-update endpoint and reads nothing back
 * into the response data. The uid is fetched from LoadStore each time the form is built, so it
 * reflects whatever LoadStore holds at send time.
 */
package com.lanvifen.app.api.http.request.directseed;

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
 * 
* 功能描述: 天天直播状态变更
* 继承自父类：AsyncHttpRequest
 */
public class UpdateStatusSeedRequest extends AsyncHttpRequest{

	private String liveId;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.updateStatusUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	/**
	 * The reply body is ignored, so callers get no parsed data from this request.
	 */
	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("liveId",liveId));
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

}
