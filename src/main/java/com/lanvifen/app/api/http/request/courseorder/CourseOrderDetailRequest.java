/*
 * The POST body holds the caller's id and LoadStore's uid. The data comes from the "info" object
 * through GsonUtils.analysisInfo, and it is read with optJSONObject, so a reply without "info"
 * does not throw here.
 */
package com.lanvifen.app.api.http.request.courseorder;

import com.lanvifen.app.api.data.personcenter.CourseOrderDetailInfo;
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
 * Loads one course order for the current uid; the reply is parsed as CourseOrderDetailInfo.
 */
public class CourseOrderDetailRequest extends AsyncHttpRequest{

	/**
	 * Null until setId is called, and read only when the POST fields are built.
	 */
	private String id;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getCourseOrderDetail;
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		GsonUtils<CourseOrderDetailInfo> gsonUtils = new GsonUtils<CourseOrderDetailInfo>();
		// optJSONObject returns null when "info" is absent or is not an object. In that case
		// analysisInfo receives null, whereas the course detail requests fail with JSONException.
		response.setData(gsonUtils.analysisInfo(json.optJSONObject("info"), CourseOrderDetailInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid",LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("id",id));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
