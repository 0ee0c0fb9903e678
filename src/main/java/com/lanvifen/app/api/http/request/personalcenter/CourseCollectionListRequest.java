/*
 * Fetches one page of the current user's saved courses. The uid from LoadStore and the page are
 * posted, and the info array of the reply is decoded into CourseCollectionInfo items as the
 * response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.CourseCollectionInfo;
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

/***
 * 获取课程收藏列表
 * 
 *
 */
public class CourseCollectionListRequest extends AsyncHttpRequest {

	/**
	 * Pages count from 1; the same instance can fetch later pages by raising this value with
	 * setPage.
	 */
	private int page = 1;
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.CourseCollectionListUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
		GsonUtils<CourseCollectionInfo> gsonUtils = new GsonUtils<CourseCollectionInfo>();
		// info is decoded without an isNull check, so analysisList decides what an absent list
		// becomes.
		response.setData(gsonUtils.analysisList(jsonObject, "info", CourseCollectionInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
