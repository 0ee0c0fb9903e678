/*
 * Requests one page of orders for the uid that LoadStore holds, filtered by state and record type,
 * and parses the reply's "info" entry into AccomTeachOrderInfo items through
 * GsonUtils.analysisList. The uid is not a field; it is read from the LoadStore singleton each
 * time the POST params are built. state, recordType and page persist on the instance, so callers
 * page through results by changing page between sends.
 */
package com.lanvifen.app.api.http.request.personalcenter.accomOrder;

import com.lanvifen.app.api.data.personcenter.accomOrder.AccomTeachOrderInfo;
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

public class AccomTeachOrderReqeust extends AsyncHttpRequest {
    /**
     * state and recordType are 0 when their setters are never called, and both are sent as decimal
     * strings, e.g. setState(3) posts "state"="3".
     */
    private int state;
    private int recordType;
    /**
     * Paging starts at 1 and nothing here advances it; for the next page a caller can
     * setPage(getPage() + 1), which posts "page"="2" after the first page.
     */
    private int page = 1;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.accomOrderUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        GsonUtils<AccomTeachOrderInfo> gsonUtils = new GsonUtils<>();
        response.setData(gsonUtils.analysisList(json,"info",AccomTeachOrderInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        params.add(new BasicNameValuePair("state",String.valueOf(state)));
        params.add(new BasicNameValuePair("recordType",String.valueOf(recordType)));
        params.add(new BasicNameValuePair("page",String.valueOf(page)));
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
