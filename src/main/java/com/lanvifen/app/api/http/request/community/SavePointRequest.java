/*
 * Posts a type and an id, together with the stored user id, to the save-point endpoint. Both are
 * strings passed through unchanged, and the reply JSON is not read.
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
 * 领取/签到 请求
 */
public class SavePointRequest extends AsyncHttpRequest {

    private String type;
    private String id;

    @Override
    public String getRequestUrl()
    {
        return HttpUrlManager.savePoint;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard()
    {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException
    {
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps)
    {
        nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        // Neither value is checked, so an unset type or id is posted as a null value. The setters
        // must therefore run before the form values are built.
        nvps.add(new BasicNameValuePair("type", type));
        nvps.add(new BasicNameValuePair("id", id));
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setType(String type)
    {
        this.type = type;
    }

}
