/*
 * Fetches one page of products filtered by category and item name, with optional sales and price
 * parameters. The reply's "info" array is turned into ProductInfo objects. Callers set the filters
 * and page before sending, and getPage reads the page back.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import com.lanvifen.app.api.data.homepage.webshop.ProductInfo;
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
 * 产品列表
 * 
 */
public class ProductListRequest extends AsyncHttpRequest {

	private String categoryId = "";
	private String itemName = "";
	/**
	 * sales and price default to 0, which is posted; only a negative value such as -1 leaves the
	 * parameter out.
	 */
	private int sales;
	private int price;
	private int page = 1;
	

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getProductList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {
		GsonUtils<ProductInfo> gsonUtils = new GsonUtils<ProductInfo>();
		response.setData(gsonUtils
				.analysisList(jsonObject, "info", ProductInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
		nameValuePairs.add(new BasicNameValuePair("categoryId", categoryId));
		nameValuePairs.add(new BasicNameValuePair("itemName", itemName));
		// Any value above -1 is posted. For example, sales 0 posts "0", while sales -1 posts
		// nothing; price follows the same rule.
		if(sales > -1){
			nameValuePairs.add(new BasicNameValuePair("sales", String.valueOf(sales)));
		}
		if(price > -1){
			nameValuePairs.add(new BasicNameValuePair("price", String.valueOf(price)));
		}
		// The page is always posted, starting from 1 unless setPage changed it.
		nameValuePairs.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	public void setSales(int sales) {
		this.sales = sales;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}
	
	public void setPage(int page) {
		this.page = page;
	}
	
	public int getPage() {
		return page;
	}

}
