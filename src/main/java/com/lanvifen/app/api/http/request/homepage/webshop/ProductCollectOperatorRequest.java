/*
 * Posts an action on one product's collected state, sending the product id, the stored uid and the
 * type value as given. The reply is not parsed.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏，取消收藏
 * 
 */

public class ProductCollectOperatorRequest extends AsyncHttpRequest {
	/**
	 * Defaults to "", so an unset product id posts an empty value rather than null.
	 */
	private String productId = "";
	private String type;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveProductCollect;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("productId", productId));
		// The uid comes from LoadStore at send time, not from UserUtils as in the cart requests.
		nameValuePairs.add(new BasicNameValuePair("uid", LoadStore
				.getInstances().getUid()));
		nameValuePairs.add(new BasicNameValuePair("type", type));

	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setType(String type) {
		this.type = type;
	}

}
