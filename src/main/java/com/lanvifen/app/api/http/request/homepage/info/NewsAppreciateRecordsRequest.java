/*
 * Lists the tip records for one news item: setId chooses the item, the current user's id is added
 * from UserUtils, and the "info" array of the reply is parsed into InfoAppreciateRecordsInfo items
 * by GsonUtils.analysisList.
 */
package com.lanvifen.app.api.http.request.homepage.info;

import com.lanvifen.app.api.data.homepage.info.InfoAppreciateRecordsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看打赏记录
 */
public class NewsAppreciateRecordsRequest extends AsyncHttpRequest {

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// id starts as "", so without setId the field is still sent, just empty.
		nvps.add(new BasicNameValuePair("id", id));
		// Needs a user held in UserUtils, because getId() is read from the result of
		// getUserInfo().
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils
				.getIntances().getUserInfo().getId())));
	}

	@Override
	public void parseResponse(BaseResponse mResponse, JSONObject json)
			throws JSONException {
		GsonUtils<InfoAppreciateRecordsInfo> gsonTools = new GsonUtils<InfoAppreciateRecordsInfo>();
		mResponse.setData(gsonTools.analysisList(json, "info",
				InfoAppreciateRecordsInfo.class));
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getRecord;
	}

	/**
	 * Item id for the records query; set it before the request builds its fields.
	 */
	private String id = "";

	public void setId(String id) {
		this.id = id;
	}

}
