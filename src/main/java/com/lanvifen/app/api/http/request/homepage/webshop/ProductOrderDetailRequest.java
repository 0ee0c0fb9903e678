/*
 * Fetches the detail of one product order by id. The reply's "info" object is turned into a
 * ProductOrderDetailInfo and set as the response data.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import com.lanvifen.app.api.data.homepage.webshop.ProductOrderDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询商品订单详情
 * 
 */
public class ProductOrderDetailRequest extends AsyncHttpRequest {
	/**
	 * Defaults to "", so an unset id posts an empty value rather than null.
	 */
	private String id = "";

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.productOrderDetailUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {
		GsonUtils<ProductOrderDetailInfo> gsonUtils = new GsonUtils<ProductOrderDetailInfo>();
		// When "info" is missing or not an object, optJSONObject yields null and that is what
		// analysisInfo receives.
		response.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"),
				ProductOrderDetailInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("id",id));
	}

	public void setId(String id) {
		this.id = id;
	}

}
