/*
 * Posts a record type to the teacher-guide URL and parses the reply's "info" entries into a list
 * of TeacherGuideInfo objects stored as the response data.
 */
package com.lanvifen.app.api.http.request.famousteacher;

import com.lanvifen.app.api.data.famousteacher.TeacherGuideInfo;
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
 * @ClassName: TeacherGuideListRequest
 * 
 * @Description: 老师指南列表
 *
 */
public class TeacherGuideListRequest extends AsyncHttpRequest {

	/**
	 * Defaults to 0 and is posted as decimal text, so setRecordType(2) sends recordType=2.
	 * TeacherOrderRequest posts a fixed "1" under the same key.
	 */
	private int recordType;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getTeacherGuideList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject result)
			throws JSONException {
		GsonUtils<TeacherGuideInfo> gsonUtils = new GsonUtils<TeacherGuideInfo>();
		response.setData(gsonUtils.analysisList(result, "info", TeacherGuideInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("recordType", String.valueOf(recordType)));
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

}
