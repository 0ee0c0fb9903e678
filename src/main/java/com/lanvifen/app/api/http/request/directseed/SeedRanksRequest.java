/*
 * Fetches one page of rankings for a live session and parses the top-level "info" array into
 * SeedRanksInfo items. Callers set id, type and page before sending. type takes THIS_RANKS_TYPE or
 * TOTAL_RANKS_TYPE, page starts at 1, and no uid is sent.
 */
package com.lanvifen.app.api.http.request.directseed;

import com.lanvifen.app.api.data.directseed.SeedRanksInfo;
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
 * 
* 功能描述: 天天直播 --排名 
* 继承自父类：AsyncHttpRequest
 */
public class SeedRanksRequest extends AsyncHttpRequest{

	
	public static final int THIS_RANKS_TYPE = 1;
	public static final int TOTAL_RANKS_TYPE = 2;
	private int page = 1; 
	private String id;
	/**
	 * Defaults to 0, which matches neither constant, so callers must call setType before sending.
	 */
	private int type; 

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.SEED_RANKS_URL;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		// Unlike the other requests, this one has no null check on "info". The list is read
		// straight from the top-level object.
		GsonUtils<SeedRanksInfo> gsonUtils = new GsonUtils<SeedRanksInfo>();
		response.setData(gsonUtils.analysisList(json, "info", SeedRanksInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("liveId", id));
		nvps.add(new BasicNameValuePair("type", String.valueOf(type)));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public int getPage() {
		return page;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPage(int page) {
		this.page = page;
	}

	
	
}
