/*
 * Fetches one page of the current user's coupons in one category. The uid from LoadStore, the
 * state and the page are posted, and the info array of the reply is decoded into CouponListInfo
 * items as the response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.CouponListInfo;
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
 * 优惠券列表接口
 * 
 *
 */
public class CouponListRequest extends AsyncHttpRequest {

	/**
	 * 分页
	 */
	private int page = 1;
	/**
	 * 优惠券分类
	 */
	private int state = 0;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.CouponListUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
		GsonUtils<CouponListInfo> gsonUtils = new GsonUtils<CouponListInfo>();
		response.setData(gsonUtils.analysisList(jsonObject, "info", CouponListInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		// state is always sent, so a request with no setState call asks for category 0.
		pairs.add(new BasicNameValuePair("state", String.valueOf(state)));
		// page starts at 1 and is changed only through setPage; getPage lets callers read it
		// before moving on.
		pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
