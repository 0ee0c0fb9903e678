/*
 * Fetches one product's details by id along with the stored uid. The reply's "info" object is
 * turned into a ProductDetailInfo and set as the response data.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import com.lanvifen.app.api.data.homepage.webshop.ProductDetailInfo;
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
 * 查询产品
 * 
 */
public class ProductInfoRequest extends AsyncHttpRequest {

	private String id = "";
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getProductInfo;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {
		GsonUtils<ProductDetailInfo> gsonUtils = new GsonUtils<ProductDetailInfo>();
		// optJSONObject returns null when "info" is missing or is not an object, and that null is
		// what analysisInfo receives.
		response.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"),
				ProductDetailInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("id",id));
		// The uid is read from LoadStore when the post values are built.
		nameValuePairs.add(new BasicNameValuePair("uid", LoadStore
				.getInstances().getUid()));
		
	}

	public void setId(String id) {
		this.id = id;
	}

}
