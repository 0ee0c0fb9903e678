/*
 * Builds a request to the group details URL and turns the "info" field of the reply into an
 * absolute URL stored on the response. An optional title is the only posted value.
 */
package com.lanvifen.app.api.data.personcenter;

import android.text.TextUtils;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DNGroupWebRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.dnGroupDetailsUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonData)
			throws JSONException {
		// When "info" is missing or JSON null, setData is never called.
		if (!jsonData.isNull("info")) {
			// A URL that already starts with "http", which includes "https", is kept as is;
			// "/page/1" becomes HOST_URL + "/page/1".
			String url = jsonData.optString("info", "");
			// relative paths are resolved against the host
			if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
				url = HttpUrlManager.HOST_URL + url;
			}
			logger.i(" Parse Url : " + url);
			response.setData(url);
		}
		
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// setTitle must run before the post values are built; a null or empty title sends no title
		// pair.
		if(!TextUtils.isEmpty(title)){
			nvps.add(new BasicNameValuePair("title", title));
		}
	}

	private String title;

	public void setTitle(String title) {
		this.title = title;
	}

}
