/*
 * Fetches the account's relation info: the stored uid is posted under the key "id", and the "info"
 * object, not an array, is converted to a single RelationListInfo as response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.RelationListInfo;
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
 * 关系信息（账号安全）
 */
public class RelationListRequest extends AsyncHttpRequest{

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getRelationListUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
		GsonUtils<RelationListInfo> gsonUtils = new GsonUtils<RelationListInfo>();
		// optJSONObject returns null when "info" is missing or not an object, and that null is
		// what analysisInfo receives.
		response.setData(gsonUtils.analysisInfo(jObject.optJSONObject("info"), RelationListInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// The login uid goes out under "id" here, where most requests in this package use "uid".
		nvps.add(new BasicNameValuePair("id", LoadStore.getInstances().getUid()));
	}

}
