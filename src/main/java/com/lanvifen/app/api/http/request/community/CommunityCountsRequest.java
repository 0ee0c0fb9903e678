/*
 * Fetches the community statistics for the current user. The form carries only the uid from
 * LoadStore, and the info object of the reply is mapped onto one CommunityCounts placed as the
 * response data.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.CommunityCounts;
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
 * 获取社区统计数据
 *
 */
public class CommunityCountsRequest extends AsyncHttpRequest{

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.getCommunityCounts;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {

        GsonUtils<CommunityCounts> gsonUtils = new GsonUtils<>();
        // optJSONObject gives null for a missing or non-object info, and that null is handed to
        // analysisInfo instead of a JSONException being raised here.
        mBaseResponse.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"), CommunityCounts.class));

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        // The uid is read when the form is built, so it follows the login state at that moment.
        pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
    }
}
