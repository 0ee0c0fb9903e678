/*
 * Fetches one product order's detail: it posts the order id, and turns the reply's "info" object
 * into a ProductOrderDetailInfo via GsonUtils.analysisInfo, which becomes the response data.
 */
package com.lanvifen.app.api.http.request.personalcenter.productorder;

import com.lanvifen.app.api.data.personcenter.productorder.ProductOrderDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

//获取用品订单详情
public class ProductOrderDetailRequest extends AsyncHttpRequest {
    /**
     * Null until setId is called; set it before the params are built, since setRequestPostValue
     * reads the field only at that point.
     */
    private String id;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.productOrderDetailUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        GsonUtils<ProductOrderDetailInfo> gsonUtils = new GsonUtils<>();
        // optJSONObject returns null when "info" is missing or is not a JSON object, and that null
        // goes straight to analysisInfo.
        response.setData(gsonUtils.analysisInfo(json.optJSONObject("info"), ProductOrderDetailInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("id", id));
    }

    public void setId(String id) {
        this.id = id;
    }
}
