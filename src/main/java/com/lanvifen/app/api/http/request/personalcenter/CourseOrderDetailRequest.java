/*
 * Loads the detail of a course order. The uid and id set by the caller are posted, rather than the
 * uid stored at login, and the info object of the reply is decoded into a CourseOrderDetailInfo
 * for the response.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.CourseOrderDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 订课详细(大咖)
 * 
 *
 */
public class CourseOrderDetailRequest extends AsyncHttpRequest {

	/**大咖账号**/
	private String uid;
	/**订单id**/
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
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
		GsonUtils<CourseOrderDetailInfo> gsonUtils = new GsonUtils<CourseOrderDetailInfo>();
		// There is no isNull check; optJSONObject returns null when info is missing or is not an
		// object, and analysisInfo receives that null.
		response.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"), CourseOrderDetailInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		// uid comes from this field, not from LoadStore, so it must be set explicitly; without
		// setUid, a null value is sent.
		pairs.add(new BasicNameValuePair("uid", uid));
		pairs.add(new BasicNameValuePair("id", id));
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
