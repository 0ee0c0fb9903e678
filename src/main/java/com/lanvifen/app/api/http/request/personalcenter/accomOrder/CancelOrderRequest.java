/*
 * Cancels an order by posting its id; the reply body is not parsed.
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

// 取消订单
public class CancelOrderRequest extends AsyncHttpRequest {

    /**
     * Null until setId is called; setRequestPostValue reads it when the params are built, and
     * getId lets a caller see which order this request targets, e.g. after the reply arrives.
     */
    private String id;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.cancelOrderUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    /**
     * Left empty: nothing from the JSON is copied into the response here.
     */
    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("id", id));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
