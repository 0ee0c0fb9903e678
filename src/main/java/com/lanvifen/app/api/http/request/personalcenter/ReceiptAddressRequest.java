/*
 * Lists the logged-in user's delivery addresses: only the stored uid is posted, and a non-null
 * "info" array is mapped to ReceiptAddressInfo items as response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.ReceiptAddressInfo;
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
 * 收货地址列表-单选
 */
public class ReceiptAddressRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.receiptAddressUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
		// isNull is true for a missing "info" or a JSON null, and in either case the response is
		// left without data rather than given an empty list.
		if(!jObject.isNull("info")){
			GsonUtils<ReceiptAddressInfo> gsonUtils = new GsonUtils<ReceiptAddressInfo>();
			response.setData(gsonUtils.analysisList(jObject, "info",ReceiptAddressInfo.class));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
	}

}
