/*
 * Fetches the members of one community, identified by id. The id set by the caller is the only
 * form field. The info object of the reply is mapped as one CommunityMembersInfo, not a list, so
 * all member data arrives as a single object.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.CommunityMembersInfo;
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
 * 社区成员
 *
 */
public class CommunityMembersRequest extends AsyncHttpRequest{

    /**
     * Sent as given; it is null if setId was not called before the form was built.
     */
    private String id;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.CommunityMembersInfo;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {
        GsonUtils<CommunityMembersInfo> gsonUtils = new GsonUtils<>();

        // optJSONObject returns null for a missing or non-object info, and analysisInfo then
        // receives that null.
        mBaseResponse.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"), CommunityMembersInfo.class));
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
