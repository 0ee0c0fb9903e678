/*
 * Fetches the current user's cart. When the reply carries "info", the ShopCardInfo list becomes
 * the response data and the "ratio" string becomes the extra data.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取购物车
 * 
 */
public class ShopCardRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.SHOP_CARD_URL;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {
		// isNull is true for a missing key or a JSON null, and then neither data nor extra data is
		// set.
		if (!jsonObject.isNull("info")) {
			GsonUtils<ShopCardInfo> userInfoGson = new GsonUtils<ShopCardInfo>();
			response.setData(userInfoGson.analysisList(jsonObject, "info",
					ShopCardInfo.class));
			// ratio falls back to "" when the key is absent.
			response.setExData(jsonObject.optString("ratio", ""));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
		// The uid is read from UserUtils at send time, so a logged-in user must exist when the
		// request runs.
		nameValuePairs.add(new BasicNameValuePair("uid", UserUtils
				.getIntances().getUserInfo().getId()));
	}

}
