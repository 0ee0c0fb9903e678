/*
 * Fetches the province list for the place picker without sending any parameters, and turns each
 * entry of the "info" array into a ProvinceInfo. Each entry keeps only its name and its "child"
 * value as a string, so any nested city or district data reaches the caller as text. Nothing is
 * set on the response when the result is null, empty, or has no "info".
 */
package com.lanvifen.app.api.http.request;

import android.text.TextUtils;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.widget.pwplace.data.ProvinceInfo;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取省市区列表的接口类
 */
public class AddressListRequest extends AsyncHttpRequest {

    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.getAddressList;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    /**
     * 设置传递给服务器的参数
     */
    @Override
    public void setRequestPostValue(List<NameValuePair> postValue) {
    }

    /**
     * 解析服务器响应的结果数据
     */
    @SuppressWarnings("unused")
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {
        // Returning here leaves the response data unset rather than setting an empty list.
        if (resultInfo == null || TextUtils.isEmpty(resultInfo.toString()))
            return;
        if (resultInfo.isNull("info"))
            return;

        // The list keeps the server's order; one ProvinceInfo is added per array entry.
        List<ProvinceInfo> dataList = new ArrayList<ProvinceInfo>();
        JSONArray jArray = resultInfo.optJSONArray("info");
        int size = jArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject jObject = jArray.optJSONObject(i);
            ProvinceInfo model = new ProvinceInfo();
            // A missing name or child becomes "" through the optString defaults, not null.
            model.setName(jObject.optString("name", ""));
            model.setContent(jObject.optString("child", ""));
            dataList.add(model);
        }
        response.setData(dataList);
    }
}
