/*
 * Deletes saved courses: a single ids string is posted to the delete URL, and the reply body is
 * ignored.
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
 * 删除课程收藏列表
 * 
 *
 */
public class CourseDeleteCollectionRequest extends AsyncHttpRequest {

	/**
	 * The form carries only this one value, so deleting several entries means packing them all
	 * into this string.
	 */
	private String ids;
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.CourseDeleteCollectUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	/**
	 * Nothing is read from the reply, so no data is set on the response.
	 */
	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
		
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		pairs.add(new BasicNameValuePair("ids", ids));
	}
	public String getIds() {
		return ids;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}

}
