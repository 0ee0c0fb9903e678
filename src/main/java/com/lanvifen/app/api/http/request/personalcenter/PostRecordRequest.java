/*
 * Submits a user entry: the stored uid plus the caller-set recordType and content are posted, and
 * parseResponse stores nothing, so callers get no parsed data back.
 */
package com.lanvifen.app.api.http.request.personalcenter;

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
 * 我-我的录入
 */
public class PostRecordRequest extends AsyncHttpRequest {
	/**
	 * Null until setRecordType; unlike the sign-in list, which fixes recordType to "5", this
	 * request takes it from the caller.
	 */
	private String recordType;
	/**
	 * Null until setContent is called; both fields must be set before parameters are built.
	 */
	private String content;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.postMessageUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
		
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("recordType", recordType));
		nvps.add(new BasicNameValuePair("content", content));
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
