/*
 * Fetches the product category list with no post parameters. The reply's "info" array is turned
 * into ProductCategoryInfo objects and set as the response data.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import com.lanvifen.app.api.data.homepage.webshop.ProductCategoryInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品分类
 * 
 */
public class ProductCategoryRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getProductCategoryList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {
		GsonUtils<ProductCategoryInfo> gsonUtils = new GsonUtils<ProductCategoryInfo>();
		response.setData(gsonUtils
				.analysisList(jsonObject, "info", ProductCategoryInfo.class));
	}

	/**
	 * No parameters are needed, so the list is left as passed in.
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {

	}

}
