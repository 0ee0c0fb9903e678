/*
 * Posts a single id to HttpUrlManager.saveVedioPalys. parseResponse reads nothing from the reply,
 * so this override adds no data to the response.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新视频播放次数
 *
 */
public class UpdateVideoPlaysRequest extends AsyncHttpRequest{

    /**
     * Null until setId is called, and it is the only value sent.
     */
    private String id;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.saveVedioPalys;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
        // No uid is posted with this request, unlike most others here.
        nvps.add(new BasicNameValuePair("id", id));
    }

    public void setId(String id) {
        this.id = id;
    }

}
