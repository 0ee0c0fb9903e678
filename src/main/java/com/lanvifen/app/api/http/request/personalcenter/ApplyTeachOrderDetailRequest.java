/*
 * Loads the detail of one order. The id given to setId is posted, and GsonUtils decodes the info
 * object of the reply into an ApplyTeachOrderDetailInfo that becomes the response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.ApplyTeachOrderDetailInfo;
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
 * 申请教课订单详情
 * 
 *
 */
public class ApplyTeachOrderDetailRequest extends AsyncHttpRequest {
	/**订单id**/
	private String id;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getOrderDetail;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
		GsonUtils<ApplyTeachOrderDetailInfo> gsonUtils = new GsonUtils<ApplyTeachOrderDetailInfo>();
		// info is not checked with isNull first; optJSONObject returns null when info is missing
		// or is not an object, and that null is passed on to analysisInfo.
		response.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"), ApplyTeachOrderDetailInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		// The id is posted unchanged; if setId was never called, the pair carries a null value.
		pairs.add(new BasicNameValuePair("id", id));
	}

	public void setId(String id) {
		this.id = id;
	}

}
