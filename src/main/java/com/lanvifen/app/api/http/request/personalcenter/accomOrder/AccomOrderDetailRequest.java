/*
 * Fetches the detail of one order by its id: setRequestPostValue posts a single "id" field, and
 * parseResponse hands the reply's "info" object to GsonUtils.analysisInfo to build an
 * AccomOrderDetailInfo, which it stores as the response data.
 */
package com.lanvifen.app.api.http.request.personalcenter.accomOrder;

import com.lanvifen.app.api.data.personcenter.accomOrder.AccomOrderDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AccomOrderDetailRequest extends AsyncHttpRequest {
    /**
     * Null until setId is called; setRequestPostValue reads it only when the params are built, so
     * setId must run before that point.
     */
    private String id;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.searchTeacherOrderDetail;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        GsonUtils<AccomOrderDetailInfo> gsonUtils = new GsonUtils<AccomOrderDetailInfo>();
        // optJSONObject yields null when "info" is absent or is not a JSON object, and that null
        // is what reaches analysisInfo.
        response.setData(gsonUtils.analysisInfo(json.optJSONObject("info"), AccomOrderDetailInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("id",id));
    }

    public void setId(String id) {
        this.id = id;
    }
}
