/*
 * Records a user action on a news item: it posts the news id, the current user's id from
 * UserUtils, and the integer codes recordType and type, and reads nothing back from the reply.
 */
package com.lanvifen.app.api.http.request.homepage.info;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsOperatorRequest extends AsyncHttpRequest {

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("newsId", newsId));
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils
				.getIntances().getUserInfo().getId())));
		// Both codes are 0 when their setters were not called, and are sent as decimal text.
		nvps.add(new BasicNameValuePair("recordType", String.valueOf(recordType)));
		nvps.add(new BasicNameValuePair("type", String.valueOf(type)));
	}

	/**
	 * Leaves mResponse without data.
	 */
	@Override
	public void parseResponse(BaseResponse mResponse, JSONObject json)
			throws JSONException {
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveOperater;
	}

	/**
	 * Read by setRequestPostValue, so set them before the request is built.
	 */
	private String newsId = "";
	private int recordType;
	private int type;

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public void setType(int type) {
		this.type = type;
	}

}
