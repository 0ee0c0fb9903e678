/*
 * Builds the paged course-order list request: setRequestPostValue posts the caller's uid, the
 * stored login uid under the key "id", and the page number, and parseResponse maps the "info"
 * array to CourseOrderListInfo items as response data. Set uid and page before the parameters are
 * built, since the fields are read only then.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.CourseOrderListInfo;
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
 * 购物车-院上课程订单
 */
public class CourseOrderListRequest extends AsyncHttpRequest {
	
	/**
	 * Stays empty until setUid is called and is posted as-is under "uid"; the logged-in user's own
	 * uid travels separately under "id".
	 */
	private String uid = "";
	/**
	 * Default 1, so an unpaged request posts "page"="1" via String.valueOf.
	 */
	private int page = 1;
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getCourseOrderList;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject) throws JSONException {
		// isNull is true both when "info" is absent and when it holds JSON null, so in either case
		// no data is set on the response.
		if(!jObject.isNull("info")){
			GsonUtils<CourseOrderListInfo> gsonUtils = new GsonUtils<CourseOrderListInfo>();
			response.setData(gsonUtils.analysisList(jObject, "info",CourseOrderListInfo.class));
		}
	}
	
	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("uid", uid));
		nvps.add(new BasicNameValuePair("id", LoadStore.getInstances().getUid()));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
