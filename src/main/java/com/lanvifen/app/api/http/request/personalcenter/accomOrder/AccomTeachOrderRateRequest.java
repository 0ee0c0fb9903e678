/*
 * Posts an "id" and reads back one string from the reply: the "value" field of the "info" object,
 * or "0" when there is no such object.
 */
package com.lanvifen.app.api.http.request.personalcenter.accomOrder;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AccomTeachOrderRateRequest extends AsyncHttpRequest {

    /**
     * Starts as an empty string rather than null, so the pair built in setRequestPostValue carries
     * "" if setId is never called.
     */
    private String id ="";

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.getSettingDetail;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        JSONObject obj = json.optJSONObject("info");
        // Example: {"info":{"value":"4.5"}} gives "4.5", and a reply with no "info" object gives
        // "0"; an "info" object without "value" gives an empty string, because optString falls
        // back to one.
        if(null != obj){
            response.setData(obj.optString("value"));
        }else{
            response.setData("0");
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("id", id));
    }

    public void setId(String id) {
        this.id = id;
    }
}
