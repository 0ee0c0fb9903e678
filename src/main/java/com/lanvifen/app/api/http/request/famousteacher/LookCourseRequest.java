/*
 * Requests one page of booked courses and parses the reply's "info" entries into LookCourseInfo
 * objects. The page number travels in the URL query instead of the form body.
 */
package com.lanvifen.app.api.http.request.famousteacher;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @ClassName: LookCourseRequest
 *
 * @Description: 查看课程
 */
public class LookCourseRequest extends AsyncHttpRequest {

	/**
	 * Starts at 1. With page 3 the URL becomes lookCourseUrl followed by "?page=3".
	 */
	private int page = 1;

	@Override
	public String getRequestUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append(HttpUrlManager.lookCourseUrl).append("?page=").append(page);
		return sb.toString();
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject result)
			throws JSONException {
		// When "info" is missing or JSON null, setData is not called at all.
		if(!result.isNull("info")) {
			GsonUtils<LookCourseInfo> gsonUtils = new GsonUtils<LookCourseInfo>();
			response.setData(gsonUtils.analysisList(result, "info", LookCourseInfo.class));
		}
	}

	/**
	 * Adds nothing, because the page is already part of the URL.
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
