/*
 * Fetches one page of notices filtered by newsTag: only newsTag and page are posted, with no uid,
 * and the "info" array becomes a list of Notice set as response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.Notice;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-通知列表
 */
public class NoticeRequest extends AsyncHttpRequest {
	/**
	 * Null until setNewsTag is called; it is read when parameters are built, so set it before
	 * sending.
	 */
	private String newsTag;
	/**
	 * Default 1; posted as text through String.valueOf.
	 */
	private int page = 1;
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.noticeListUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
		GsonUtils<Notice> gsonUtils = new GsonUtils<Notice>();
		response.setData(gsonUtils.analysisList(jObject, "info", Notice.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("newsTag", newsTag));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
	}
	
	public void setNewsTag(String newsTag) {
		this.newsTag = newsTag;
	}
	
	public void setPage(int page) {
		this.page = page;
	}

	public int getPage() {
		return page;
	}
	
}
