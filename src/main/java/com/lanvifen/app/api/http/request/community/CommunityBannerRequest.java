/*
 * Request type for the community banner. Its overrides give no URL, add no form fields and leave
 * the response untouched, and it is the one request in this package that answers false to
 * getUnifiedAnalyticalStandard.
 */
package com.lanvifen.app.api.http.request.community;

import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区banner
 *
 */
public class CommunityBannerRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        return null;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {

    }
}
