/*
 * Posts the stored user id and a community id, set through setCommunityId, to the check-user-info
 * endpoint. parseResponse reads nothing from the reply JSON, so no data object is attached here.
 */
package com.lanvifen.app.api.http.request.community;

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
 * 查看会员信息接口
 */
public class UserInfoRequest extends AsyncHttpRequest {

	private String	communityId;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.checkUserInfo;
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
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances()
				.getUid()));
		// If setCommunityId was never called, communityId is sent as a null value.
		nvps.add(new BasicNameValuePair("communityId", communityId));

	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

}
