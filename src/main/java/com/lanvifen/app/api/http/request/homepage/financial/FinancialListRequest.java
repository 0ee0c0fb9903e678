/*
 * Pages through financial course listings of one kind: type and page are posted as form fields,
 * and parseResponse uses the same type to pick the model class for the "info" array. Both fields
 * default to 1, so an untouched request asks for page 1 of offline listings. Setters must run
 * before the request is built, since both methods read the fields then.
 */
package com.lanvifen.app.api.http.request.homepage.financial;

import com.lanvifen.app.api.data.course.OfflineInfo;
import com.lanvifen.app.api.data.course.OnlineInfo;
import com.lanvifen.app.api.data.course.SystemInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialListRequest extends AsyncHttpRequest {

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("type",String.valueOf(type)));
		nvps.add(new BasicNameValuePair("page",String.valueOf(page)));
	}

	/**
	 * Type codes shared by the form field and the parse switch.
	 */
	public static final int FQ_TYPE_UNLINE = 1;
	public static final int FQ_TYPE_NETWORK = 2;
	public static final int FQ_TYPE_SYSTEM = 3;
	public static final int FQ_TYPE_GOODS = 4;

	@Override
	public void parseResponse(BaseResponse mResponse, JSONObject json)
			throws JSONException {
		// A missing or JSON-null "info" skips parsing and leaves no data set.
		if(!json.isNull("info")){
			// Example: type 2 parses "info" as OnlineInfo items; FQ_TYPE_GOODS (4) or any other
			// value reaches default and sets no data.
			switch (type) {
			case FQ_TYPE_UNLINE:
				GsonUtils<OfflineInfo> gsonTools1 = new GsonUtils<OfflineInfo>();
				mResponse.setData(gsonTools1.analysisList(json, "info",
						OfflineInfo.class));
				break;
			case FQ_TYPE_NETWORK:
				GsonUtils<OnlineInfo> gsonTools = new GsonUtils<OnlineInfo>();
				mResponse.setData(gsonTools.analysisList(json, "info",
						OnlineInfo.class));
				break;
			case FQ_TYPE_SYSTEM:
				GsonUtils<SystemInfo> gsonTools2 = new GsonUtils<SystemInfo>();
				mResponse.setData(gsonTools2.analysisList(json, "info",
						SystemInfo.class));
				break;
			default:
				break;
			}
		}
	}

	private int type = FQ_TYPE_UNLINE;
	private int page = 1;
	
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getFinancialList;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
