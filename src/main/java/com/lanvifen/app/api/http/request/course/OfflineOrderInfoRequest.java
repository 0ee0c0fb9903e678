/*
 * Fetches one offline order by its number. setOrderNo stores the value, setRequestPostValue posts
 * it as the only field to HttpUrlManager.getOrderInfo, and parseResponse maps the reply's "info"
 * object to an OfflineOrderInfo that becomes the response data.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.OfflineOrderInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineOrderInfoRequest extends AsyncHttpRequest{

	/**
	 * Null until setOrderNo is called, and read only when the POST fields are built.
	 */
	private String orderNo;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getOrderInfo;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		GsonUtils<OfflineOrderInfo> gsonUtils = new GsonUtils<OfflineOrderInfo>();
		// getJSONObject throws JSONException when "info" is missing or is not an object, so such a
		// reply fails here and yields no data.
		response.setData(gsonUtils.analysisInfo(json.getJSONObject("info"), OfflineOrderInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("orderNo", orderNo));
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
