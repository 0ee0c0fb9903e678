/*
 * Fetches one teacher by id. The id is posted as a form value, and the reply's "info" object is
 * converted to a single TeacherListInfo that becomes the response data.
 */
package com.lanvifen.app.api.http.request.famousteacher;

import com.lanvifen.app.api.data.famousteacher.TeacherListInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDetailRequest extends AsyncHttpRequest {

	private String id;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getTeacherDetail;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject result)
			throws JSONException {
		GsonUtils<TeacherListInfo> gsonUtils = new GsonUtils<TeacherListInfo>();
		// optJSONObject returns null when "info" is missing or is not an object, and that null is
		// what analysisInfo receives. A single object is parsed here, not a list.
		response.setData(gsonUtils.analysisInfo(result.optJSONObject("info"), TeacherListInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// Set the id before sending, or a null value is posted.
		nvps.add(new BasicNameValuePair("id", id));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
