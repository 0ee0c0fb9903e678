/*
 * Supplies every AsyncHttpRequest hook with empty or default results: no response parsing, no post
 * values, a false flag and a null request URL.
 */
package com.lanvifen.app.ui;

import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTest extends AsyncHttpRequest {
    @Override
    public void parseResponse(BaseResponse baseResponse, JSONObject jsonObject) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> list) {

    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }

    @Override
    public String getRequestUrl() {
        // Returns null, so this request names no URL.
        return null;
    }
}
