/*
 * Queries one page of the current user's clients, with an optional search filter. The uid comes
 * from LoadStore, param is added only when it is non-empty, and page starts at 1. When the reply
 * has an info array, it is decoded into ClientListInfo items as the response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import android.text.TextUtils;

import com.lanvifen.app.api.data.personcenter.ClientListInfo;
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
 * 客户列表查询
 * 
 *
 */
public class ClientListRequest extends AsyncHttpRequest {

	/**
	 * Empty by default, meaning no filter; both null and empty leave param out of the form.
	 */
	private String param = "";
	/**
	 * Pages count from 1; callers move to the next page by calling setPage before sending again.
	 */
	private int page = 1;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getClientList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {

		// When info is missing or JSON null, no data is set on the response.
		if (!jsonObject.isNull("info")) {
			GsonUtils<ClientListInfo> gsonList = new GsonUtils<ClientListInfo>();
			response.setData(gsonList.analysisList(jsonObject, "info", ClientListInfo.class));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		// If the stored uid is null, String.valueOf sends the text null; the other list requests
		// pass the uid directly.
		pairs.add(new BasicNameValuePair("uid", String.valueOf(LoadStore.getInstances().getUid())));
		if (!TextUtils.isEmpty(param)) {
			pairs.add(new BasicNameValuePair("param", param));
		}
		pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public void setParam(String param) {
		this.param = param;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
