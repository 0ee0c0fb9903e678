/*
 * Posts a tag type to the tag-list URL and stores the reply's "info" entries, parsed as
 * AreaTagInfo objects, as the response data.
 */
package com.lanvifen.app.api.http.request.famousteacher;

import com.lanvifen.app.api.data.famousteacher.AreaTagInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TagListRequest extends AsyncHttpRequest {

	/**
	 * Posted unchanged as "tagType". It stays null until setTagType is called, and the pair is
	 * added either way.
	 */
	private String tagType;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getTagList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject result)
			throws JSONException {
		GsonUtils<AreaTagInfo> gsonUtils = new GsonUtils<AreaTagInfo>();
		// There is no isNull check on "info" here; the key goes straight to analysisList.
		response.setData(gsonUtils.analysisList(result, "info", AreaTagInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("tagType", tagType));
	}

	public String getTagType() {
		return tagType;
	}

	public void setTagType(String tagType) {
		this.tagType = tagType;
	}

}
