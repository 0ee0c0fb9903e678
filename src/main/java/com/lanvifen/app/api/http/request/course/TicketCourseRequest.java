/*
 * Lists live coupons for the current user. Only the uid from LoadStore is posted, and the list
 * under "info" in the reply is mapped to LiveCouponListInfo items. There are no setters, so
 * nothing has to be configured before sending.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.LiveCouponListInfo;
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

public class TicketCourseRequest extends AsyncHttpRequest{
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getLiveCouponListUrl;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		GsonUtils<LiveCouponListInfo> gsonUtils = new GsonUtils<LiveCouponListInfo>();
		response.setData(gsonUtils.analysisList(json, "info", LiveCouponListInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// LoadStore already returns the uid as text. The requests that read the id from UserUtils
		// instead pass it through String.valueOf.
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
	}

}
