/*
 * Posts the current user's id together with an invite code to the update-relation URL; the invite
 * code is set by the caller and the reply body is not parsed.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRelationRequest extends AsyncHttpRequest {

    private String inviteCode;

    @Override
    public String getRequestUrl() {

        return HttpUrlManager.updateRelationUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    /**
     * Stores nothing on baseResponse.
     */
    @Override
    public void parseResponse(BaseResponse baseResponse, JSONObject data) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nameValuePairList) {

        // The user id goes under the key "id" here, while the list requests send it as "uid".
        nameValuePairList.add(new BasicNameValuePair("id", LoadStore.getInstances().getUid()));
        // There is no empty-string fallback, so an unset inviteCode is posted with a null value.
        nameValuePairList.add(new BasicNameValuePair("inviteCode", inviteCode));

    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

}
