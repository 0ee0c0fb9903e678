/*
 * Asks the server for the freight fee of a set of products. Product ids and quantities go as two
 * comma-joined strings whose positions line up. The reply's "fee" becomes the response data as a
 * string.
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
 * 计算运费
 * 
 */
public class CountFreightRequest extends AsyncHttpRequest {
	private String pids;
	private String qty;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.COUNNT_FREIGHT_URL;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {
		// A reply with no "fee" key yields the string "0" rather than null.
		response.setData(jsonObject.optString("fee", "0"));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("pids", pids));
		nameValuePairs.add(new BasicNameValuePair("qty", qty));
	}

	/**
	 * Builds pids and qty in the same loop, so the nth id matches the nth quantity. For example,
	 * products "7" x2 and "9" x1 give pids "7,9" and qty "2,1". An empty list makes substring(0,
	 * -1) throw.
	 */
	public void setData(List<ShopCardInfo> shopCardInfos) {
		StringBuffer sbPids = new StringBuffer();
		StringBuffer sbQtys = new StringBuffer();
		for (ShopCardInfo shopCardInfo : shopCardInfos) {
			sbPids.append(shopCardInfo.getProductId())
					.append(",");
			sbQtys.append(shopCardInfo.getQty())
					.append(",");
		}
		this.pids = sbPids.substring(0, sbPids.length() - 1);
		this.qty = sbQtys.substring(0, sbQtys.length() - 1);
	}

	public void setPids(String pids) {
		this.pids = pids;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

}
