/*
 * Builds a paged POST request for a list of live sessions and parses the reply into
 * DirectSeedListInfo items. Callers set page and an optional itemName first. setRequestPostValue
 * turns them into form fields along with the uid from LoadStore, and parseResponse stores the
 * parsed list as the response data.
 */
package com.lanvifen.app.api.http.request.directseed;

import android.text.TextUtils;

import com.lanvifen.app.api.data.directseed.DirectSeedListInfo;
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

public class DirectSeedListReqeust extends AsyncHttpRequest {

	/**
	 * Defaults to 1, so a request sent without setPage asks for the first page.
	 */
	private int page = 1;
	private String itemName;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.directSeedListUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		if(!json.isNull("info")){
			JSONObject jsonObj = json.optJSONObject("info");
			GsonUtils<DirectSeedListInfo> gsonUtils = new GsonUtils<DirectSeedListInfo>();
			// The list is read from the "lives" key inside "info". If "info" is missing or JSON
			// null, no data is set.
			response.setData(gsonUtils.analysisList(jsonObj, "lives", DirectSeedListInfo.class));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances() .getUid()));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
		// A null or empty itemName leaves the field out instead of sending it blank.
		if(!TextUtils.isEmpty(itemName)){
			nvps.add(new BasicNameValuePair("itemName", itemName));
		
		}
		
	}


	public int getPage() {
		return page;
	}


	public void setPage(int page) {
		this.page = page;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}


	

}
