/*
 * Builds the form for joining a community. The caller sets communityId, and when the form is built
 * that id and the current uid from LoadStore are added as the two fields. parseResponse reads
 * nothing, so no data is placed on the BaseResponse.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入社区
 */
public class AddCommunityRequest extends AsyncHttpRequest {

    /**
     * Must be set through setCommunityId before the form is built; if it is never set, the field
     * is posted with a null value.
     */
    private String communityId;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.saveUserCommunity;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        pairs.add(new BasicNameValuePair("communityId", communityId));
        // uid is read from the LoadStore singleton when the form is built, not when the request is
        // created, so it follows the login state at that moment.
        pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
