/*
 * Pages through course orders at HttpUrlManager.courseOrderUnlineUrl. Each send posts uid, page
 * and status together, and the list under "info" is mapped to CourseOrderUnlineInfo items. setPage
 * and setStatus must be called before the fields are built to take effect.
 */
package com.lanvifen.app.api.http.request.courseorder;

import com.lanvifen.app.api.data.personcenter.courseorder.CourseOrderUnlineInfo;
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

public class CourseOrderUnlineRequest extends AsyncHttpRequest{

	/**
	 * Starts at 1, and setPage changes it for the next send.
	 */
	private int page = 1;
	/**
	 * 0 is posted unless setStatus is called. String.valueOf turns, for example, status 2 into
	 * "2".
	 */
	private  int status = 0;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.courseOrderUnlineUrl;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		GsonUtils<CourseOrderUnlineInfo> gsonUtils = new GsonUtils<CourseOrderUnlineInfo>();
		response.setData(gsonUtils.analysisList(json, "info", CourseOrderUnlineInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid",LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
		// All three fields go out on every send, so a status set once stays in effect while paging
		// with setPage.
		nvps.add(new BasicNameValuePair("status",String.valueOf(status)));
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
