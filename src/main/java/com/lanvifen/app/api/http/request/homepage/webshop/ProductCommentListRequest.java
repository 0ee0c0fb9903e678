/*
 * Fetches one page of comments for a product and turns the reply's "info" array into
 * ProductCommentInfo objects. productId and page are the only post values. page starts at 1, and
 * getPage lets callers read the current page back.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import com.lanvifen.app.api.data.homepage.webshop.ProductCommentInfo;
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
 * 產品評論列表請求
 * 
 */
public class ProductCommentListRequest extends AsyncHttpRequest {
	/**
	 * Defaults to "", so an unset product posts an empty id instead of null.
	 */
	private String productId = "";
	private int page = 1;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getProductCommtentList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {
		GsonUtils<ProductCommentInfo> gsonUtils = new GsonUtils<ProductCommentInfo>();
		response.setData(gsonUtils
				.analysisList(jsonObject, "info", ProductCommentInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("productId", productId));
		// The page is sent as its decimal string, e.g. 2 becomes "2".
		nameValuePairs.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	

}
