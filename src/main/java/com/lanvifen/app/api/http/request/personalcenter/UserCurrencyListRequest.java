/*
 * Requests one page of the current user's currency records. The stored uid and page number are
 * posted, and the "info" member of the reply is parsed into a list of UserCurrencyListInfo set as
 * the response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.UserCurrencyListInfo;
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

public class UserCurrencyListRequest extends AsyncHttpRequest {

	/**
	 * The first page is 1. setPage changes which page the next post values ask for, e.g.
	 * setPage(2) sends page="2".
	 */
	private int page = 1;

    @Override
    public String getRequestUrl() {

        return HttpUrlManager.UserCurrencyListUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse baseResponse, JSONObject data) throws JSONException {

        GsonUtils<UserCurrencyListInfo> gsonUtils = new GsonUtils<>();
        baseResponse.setData(gsonUtils.analysisList(data,"info",UserCurrencyListInfo.class));

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nameValuePairList) {

        // The uid is looked up in LoadStore on each call.
        nameValuePairList.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        nameValuePairList.add(new BasicNameValuePair("page", String.valueOf(page)));

    }

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
