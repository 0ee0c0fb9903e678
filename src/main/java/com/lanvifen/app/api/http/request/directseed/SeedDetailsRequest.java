/*
 * Asks for the details of one live session for the current user and parses the "info" object into
 * a SeedDetailsInfo. setLiveId must be called before sending, because setRequestPostValue reads
 * liveId when it builds the form, together with the uid taken from LoadStore at that moment.
 */
package com.lanvifen.app.api.http.request.directseed;

import com.lanvifen.app.api.data.directseed.SeedDetailsInfo;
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
 * 
* 功能描述:天天播种-直播详情 
* 继承自父类：AsyncHttpRequest
 */
public class SeedDetailsRequest extends AsyncHttpRequest{

	private String liveId;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.seedDetailsUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		// When "info" is missing or JSON null, no data is set, so callers must handle a response
		// without details.
		if(!json.isNull("info")) {
			GsonUtils<SeedDetailsInfo> gsonUtils = new GsonUtils<SeedDetailsInfo>();
			response.setData(gsonUtils.analysisInfo(json.optJSONObject("info"), SeedDetailsInfo.class));
		}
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
