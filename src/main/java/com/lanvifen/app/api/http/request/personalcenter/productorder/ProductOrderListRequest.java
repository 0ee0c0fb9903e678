/*
 * Requests one page of product orders for the uid held by LoadStore, filtered by a state code, and
 * parses the reply's "info" entry into ProductOrderListInfo items through GsonUtils.analysisList.
 * The uid is looked up each time the params are built, while state and page persist on the
 * instance between sends.
 */
package com.lanvifen.app.api.http.request.personalcenter.productorder;

import com.lanvifen.app.api.data.personcenter.productorder.ProductOrderListInfo;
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

public class ProductOrderListRequest extends AsyncHttpRequest {
    /**
     * Starts at 1 and is never advanced here; a caller loading more rows sets it, e.g.
     * setPage(getPage() + 1) moves from page 1 to page 2.
     */
    private int page = 1;
    /**
     * 0 unless setState is called; getState lets a caller check which filter the loaded page
     * belongs to.
     */
    private int state;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.getProductOrderListUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        GsonUtils<ProductOrderListInfo> gsonUtils = new GsonUtils<>();
        response.setData(gsonUtils.analysisList(json, "info", ProductOrderListInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("uid",LoadStore.getInstances().getUid()));
        params.add(new BasicNameValuePair("state",String.valueOf(state)));
        params.add(new BasicNameValuePair("page",String.valueOf(page)));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
