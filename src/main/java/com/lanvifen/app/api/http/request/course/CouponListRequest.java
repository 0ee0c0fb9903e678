/*
 * Fetches the coupons the current user can apply to one course, identified by a record type and an
 * id. setRecordType stores its int argument as text, setRequestPostValue posts it with the user id
 * and the id, and parseResponse turns the "info" array into a list of CouponInfo.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.CouponInfo;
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
 * 
 * 描述：获取优惠券列表
 */
public class CouponListRequest extends AsyncHttpRequest {

	/**
	 * Codes passed to setRecordType; for example, RECORD_TYPE_SYSTEM makes the request post "3".
	 */
	public static final int RECORD_TYPE_OFFLINE = 1; //线下
	public static final int RECORD_TYPE_ONLINE = 2; //线上
	public static final int RECORD_TYPE_SYSTEM = 3; //集团
	public static final int RECORD_TYPE_SEED = 4; //种子课程
	
	private String recordType;//recordType 是 string 类型 1 线下 2 线上3 集团
	private String id;//id是居中课程id 或者 集团课程id
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.COURSE_COUPON_LIST_URL;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		// isNull is true both for a missing key and for JSON null, so a reply without "info"
		// leaves the response data unset instead of setting an empty list.
		if (!json.isNull("info")) {
			GsonUtils<CouponInfo> gsonUtils = new GsonUtils<CouponInfo>();
			response.setData(gsonUtils.analysisList(json, "info", CouponInfo.class));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// If setRecordType was never called, recordType is still null when this pair is built.
		nvps.add(new BasicNameValuePair("recordType", recordType));
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils.getIntances().getUserInfo().getId())));
		nvps.add(new BasicNameValuePair("id", id));
	}

	public void setRecordType(int recordType) {
		this.recordType = String.valueOf(recordType);
	}
	public void setId(String id) {
		this.id = id;
	}

}
