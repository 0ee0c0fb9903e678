/*
 * Loads the current user's profile by posting the stored uid as "id" and parsing the "info" object
 * of the reply into a UserInfoBean set as the response data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.data.personcenter.UserInfoBean;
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

public class UserInfoRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {

        return HttpUrlManager.UserInfoUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse baseResponse, JSONObject data) throws JSONException {

        GsonUtils<UserInfoBean> gsonUtils = new GsonUtils<>();
        // optJSONObject returns null instead of throwing when "info" is missing or not an object,
        // and that null is handed to analysisInfo unchanged.
        baseResponse.setData(gsonUtils.analysisInfo(data.optJSONObject("info"), UserInfoBean.class));

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nameValuePairList) {

        // This is the only parameter, so the class needs no setters.
        nameValuePairList.add(new BasicNameValuePair("id", LoadStore.getInstances().getUid()));

    }

}
