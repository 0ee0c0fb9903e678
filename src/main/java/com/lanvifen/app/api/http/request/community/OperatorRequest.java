/*
 * Sends one operation on an item, named by an id and an int type, to the operator endpoint with
 * the stored user id attached. parseResponse reads nothing from the reply JSON.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论/点赞/转发接口
 */
public class OperatorRequest extends AsyncHttpRequest {

	private String	id;
	private int		type;
	private String	content;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.operator;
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
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances()
				.getUid()));
		nvps.add(new BasicNameValuePair("type", String.valueOf(type)));
		nvps.add(new BasicNameValuePair("id", id));
		// content is posted only when type is 3. For any other type it is left out even if
		// setContent was called, so setting content has no effect on those requests.
		if (type == 3)
			nvps.add(new BasicNameValuePair("content", content));
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
