/*
 * Binds a coupon number to the current user for a given coupon type and target id.
 * setRequestPostValue posts the user id and the three values stored by the setters, and
 * parseResponse leaves the response data unset.
 */
package com.lanvifen.app.api.http.request.course;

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
 * 
 * 描述：绑定优惠券
 */
public class BindCouponRequest extends AsyncHttpRequest {

	/**
	 * If setRecordType is never called, this stays 0 and is posted as "0".
	 */
	private int recordType;//优惠券类型 1 线下 2 线上 3 集团
	private String id;//课程类型id
	private String couponNo;//优惠券券号

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.BIND_COUPON_URL;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// The user id is read when the pairs are built, so user info must be loaded by then.
		nvps.add(new BasicNameValuePair("uid", UserUtils.getIntances().getUserInfo().getId()));
		nvps.add(new BasicNameValuePair("recordType", String.valueOf(recordType)));
		nvps.add(new BasicNameValuePair("id", id));
		nvps.add(new BasicNameValuePair("couponNo", couponNo));
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
}
