/*
 * Loads the personal commission summary for the current user. The form holds only the uid from
 * LoadStore, and the info object of the reply is mapped onto a single CentCommissionInfo stored as
 * the response data. The request keeps no fields of its own.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.CentCommissionInfo;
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
 * 个人佣金
 *
 */

public class CentCommissionRequest extends AsyncHttpRequest{


    @Override
    public String getRequestUrl() {
        return HttpUrlManager.centCommission;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {

        GsonUtils<CentCommissionInfo> gsonUtils = new GsonUtils<>();

        // analysisInfo maps one object, not a list. If info is missing or not an object,
        // optJSONObject passes null to it instead of throwing.
        mBaseResponse.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"), CentCommissionInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        // uid is looked up when the form is built, not when the request object is created.
        pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));

    }
}
