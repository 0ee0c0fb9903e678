/*
 * Posts a fixed form with msgType 2 to the SearchDNListUrl endpoint. The info array of the reply
 * becomes a list of CommunityIntroduceInfo objects placed in the BaseResponse data. The class has
 * no fields, so every instance sends the same form.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.CommunityIntroduceInfo;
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
 * 申请物业
 *
 */
public class ApplyCommunityRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.SearchDNListUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {
        GsonUtils<CommunityIntroduceInfo> utils = new GsonUtils<>();
        // analysisList reads the array stored under the info key, with each element mapped to the
        // class passed in.
        mBaseResponse.setData(utils.analysisList(jsonObject, "info", CommunityIntroduceInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        // The value is hard-coded as the string 2, and no setter exists to change it.
        pairs.add(new BasicNameValuePair("msgType", "2"));
    }
}
