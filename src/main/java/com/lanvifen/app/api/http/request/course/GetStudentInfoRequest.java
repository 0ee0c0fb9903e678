/*
 * Fetches the enrollee details of an order, either for a parent or for a child, as chosen by type.
 * The same type value is posted to the server and then used by parseResponse to pick which
 * top-level object to map. setType must therefore be called before sending and left unchanged
 * until the reply is parsed.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.ChildCourseInfo;
import com.lanvifen.app.api.data.course.ParentCourseInfo;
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
 * 
 * 描述：获取学员信息
 */
public class GetStudentInfoRequest extends AsyncHttpRequest {

	private String orderId;//订单id
	private int type;// 1:家长学员 2：儿童学员
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getStudentInfo;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		// Any type other than 1 or 2, including the default 0, leaves the response data unset.
		// optJSONObject yields null when the chosen key is absent, and that null is what gets
		// handed to analysisInfo.
		if (type == 1) {
			GsonUtils<ParentCourseInfo> gson = new GsonUtils<ParentCourseInfo>();
			response.setData(gson.analysisInfo(json.optJSONObject("parentInfo"),ParentCourseInfo.class));
		}else if (type == 2) {
			GsonUtils<ChildCourseInfo> gson = new GsonUtils<ChildCourseInfo>();
			response.setData(gson.analysisInfo(json.optJSONObject("childInfo"), ChildCourseInfo.class));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("id", orderId));
		nvps.add(new BasicNameValuePair("type", String.valueOf(type)));
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setType(int type) {
		this.type = type;
	}
}
