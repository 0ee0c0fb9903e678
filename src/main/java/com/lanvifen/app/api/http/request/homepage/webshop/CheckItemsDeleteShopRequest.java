/*
 * Posts a comma-joined string of cart entry ids for deletion; the reply is not parsed. The ids
 * come either as a ready string or are built from ShopCardInfo items.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除购物车
 * 
 */
public class CheckItemsDeleteShopRequest extends AsyncHttpRequest {

	private String ids;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.CHECK_ITEMS_DELETE_SHOP_URL;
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
		nameValuePairs.add(new BasicNameValuePair("ids", ids));

	}

	public void setIds(String ids) {
		this.ids = ids;
	}
	
	/**
	 * Joins each item's id with commas, e.g. ids "3" and "5" give "3,5". The substring drops the
	 * trailing comma, so the list must not be empty, because substring(0, -1) throws.
	 */
	public void setIds(List<ShopCardInfo> shopCardInfos) {
		StringBuffer sb = new StringBuffer();
		for (ShopCardInfo shopCardInfo : shopCardInfos) {
			sb.append(shopCardInfo.getId());
			sb.append(",");
		}
		this.ids = sb.substring(0, sb.length() - 1);
	}

}
