/*
 * Looks up one property by id. The caller sets id, which is the only posted field, and the info
 * object of the reply becomes a single CommunityInfo in the response data. The getter returns the
 * id last set.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.CommunityInfo;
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
 * 查看物业
 *
 */
public class CommunityInfoRequest extends AsyncHttpRequest {

    /**
     * If setId is never called, the form carries id with a null value.
     */
    private String id;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.SearchCommunityInfo;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {
        GsonUtils<CommunityInfo> gsonUtils = new GsonUtils<>();

        // A missing or non-object info reaches analysisInfo as null, because optJSONObject returns
        // null instead of throwing.
        mBaseResponse.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"), CommunityInfo.class));

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        pairs.add(new BasicNameValuePair("id", id));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
