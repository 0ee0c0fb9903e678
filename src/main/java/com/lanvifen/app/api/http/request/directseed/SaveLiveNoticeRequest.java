/*
 * Sends a live-notice record for one live session with the current user's uid, liveId, itemName
 * and a numeric type, and takes no data from the reply. Callers set the fields before the request
 * runs, because setRequestPostValue reads them only when the form is built.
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
* 功能描述: 申请试直播接口  类型
* 继承自父类：AsyncHttpRequest
 */
public class SaveLiveNoticeRequest extends AsyncHttpRequest{
	
	private String liveId;//直播id
	private String itemName;//商品名称
	private int type  = 0; // 类型 0：已经下单通知，1：试直播通知

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveLiveNoticeUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	/**
	 * Empty, so no data is set on the response from this reply.
	 */
	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		// Unlike the list request, liveId and itemName are added here whether or not they are null
		// or empty.
		nvps.add(new BasicNameValuePair("liveId", liveId));
		nvps.add(new BasicNameValuePair("itemName", itemName));
		nvps.add(new BasicNameValuePair("type", String.valueOf(type)));
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setType(int type) {
		this.type = type;
	}

}
