/*
 * Queries one page of consumers for the current user, filtered by grade. The uid from LoadStore,
 * the grade and the page number are posted, and the info array of the reply is decoded into
 * ConsumerInfo items as the response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.ConsumerInfo;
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
 * 获取消费者列表
 * 
 *
 */
public class ConsumerListRequest extends AsyncHttpRequest {

	/**
	 * There is no default, so if setGrade is never called, grade is sent with a null value instead
	 * of being left out.
	 */
	private String grade;
	private int page = 1;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.searchChildList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
		GsonUtils<ConsumerInfo> gsonUtils = new GsonUtils<ConsumerInfo>();
		// The list is decoded without an isNull check on info, so analysisList decides what a
		// missing or null list becomes.
		response.setData(gsonUtils.analysisList(jsonObject, "info", ConsumerInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		pairs.add(new BasicNameValuePair("grade", grade));
		pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPage() {
		return page;
	}

}
