/*
 * Fetches two string lists from the district-list URL with an empty form body. "districtList"
 * becomes the response data and "levelList" becomes its extra data, so one response carries both.
 */
package com.lanvifen.app.api.http.request.famousteacher;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictListRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getDistrictList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject result)
			throws JSONException {
		List<String> districtList = new ArrayList<String>();
		// A null result, or a missing or JSON-null key, leaves the list empty, and that empty list
		// is still set on the response.
		if (result != null && !result.isNull("districtList")) {
			JSONArray jsonArray = result.optJSONArray("districtList");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				// Each element is read with getString in array order, so ["A","B"] becomes a
				// two-item list holding "A" then "B".
				districtList.add(jsonArray.getString(i));
			}
		}
		response.setData(districtList);
		
		// This list is filled from "levelList" the same way and stored with setExData rather than
		// setData.
		List<String> rankList = new ArrayList<String>();
		if (result != null && !result.isNull("levelList")) {
			JSONArray jsonArray = result.optJSONArray("levelList");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				rankList.add(jsonArray.getString(i));
			}
		}
		response.setExData(rankList);
	}

	/**
	 * Adds no form values.
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
