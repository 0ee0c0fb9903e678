/*
 * Loads one page of saved news items: the stored uid and the page number are posted, and the
 * reply's "info" array is mapped to NewsCollectionInfo entries as response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.NewsCollectionInfo;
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
 * 资讯-资讯收藏列表
 */
public class NewsCollectionListRequest extends AsyncHttpRequest{
	/**
	 * Default 1, so the first send asks for page "1"; read only when parameters are built.
	 */
	private int page = 1;
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.NewsCollectionListUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
		GsonUtils<NewsCollectionInfo> gsonUtils = new GsonUtils<NewsCollectionInfo>();
		// No isNull guard on "info" here, so analysisList is called even for a reply without the
		// key.
		response.setData(gsonUtils.analysisList(jObject, "info", NewsCollectionInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
	}
	
	public int getPage() {
		return page;
	}
	
	public void setPage(int page) {
		this.page = page;
	}

}
