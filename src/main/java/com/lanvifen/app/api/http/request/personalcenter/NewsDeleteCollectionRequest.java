/*
 * Removes saved news items by posting one "ids" field; no uid is sent and parseResponse stores
 * nothing on the response.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯-资讯取消收藏
 */
public class NewsDeleteCollectionRequest extends AsyncHttpRequest{
/**
 * Null until setIds is called, and posted unchanged under "ids".
 */
private String ids;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.NewsDeleteCollectUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)throws JSONException {
		
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("ids", ids));
	}
	
	public String getIds() {
		return ids;
	}
	
	public void setIds(String ids) {
		this.ids = ids;
	}
}
