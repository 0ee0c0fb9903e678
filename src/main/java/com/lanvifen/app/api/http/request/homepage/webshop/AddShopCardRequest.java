/*
 * Sends one add-to-cart POST for the current user. When id is empty it sends the product id with
 * its color and size. Otherwise it sends only the existing cart entry id. The quantity is posted
 * in both cases, and the reply body is not parsed.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import android.text.TextUtils;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入购物车接口
 * 
 */
public class AddShopCardRequest extends AsyncHttpRequest {

	/**
	 * Cart entry id; when set, it replaces the product, color and size fields in the post.
	 */
	private String id;
	private String productId;
	private int qty;
	private String colorName;
	private String color;
	private String sizeName;
	private String size;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.ADD_SHOP_CARD_URL;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	/**
	 * No data is put on the response, so callers rely only on what the base response carries.
	 */
	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
		// The user id is read at send time from UserUtils, so a logged-in user must exist when the
		// request runs.
		nameValuePairs.add(new BasicNameValuePair("userId", UserUtils
				.getIntances().getUserInfo().getId()));
		nameValuePairs
				.add(new BasicNameValuePair("qty", String.valueOf(qty)));
		// TextUtils.isEmpty treats both null and "" as empty, so an id that was never set picks
		// the product branch. For example, id "" with productId "12" posts productId, colorName,
		// color, sizeName and size.
		if (TextUtils.isEmpty(id)) {
			nameValuePairs.add(new BasicNameValuePair("productId", productId));
			nameValuePairs.add(new BasicNameValuePair("colorName", colorName));
			nameValuePairs.add(new BasicNameValuePair("color", color));
			nameValuePairs.add(new BasicNameValuePair("sizeName", sizeName));
			nameValuePairs.add(new BasicNameValuePair("size", size));
		} else {
			nameValuePairs.add(new BasicNameValuePair("id", id));
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setSizeName(String sizeName) {
		this.sizeName = sizeName;
	}

	public void setSize(String size) {
		this.size = size;
	}

}
