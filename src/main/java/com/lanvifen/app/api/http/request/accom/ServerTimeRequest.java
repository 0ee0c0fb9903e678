/*
 * Loads the class schedule for the class id given by setTid. The id travels in the URL query, not
 * in post parameters. The reply yields a list of ServerTimeInfo from "info" as the response data,
 * plus an optional "date" string as extra data.
 */
package com.lanvifen.app.api.http.request.accom;

import com.lanvifen.app.api.data.accom.ServerTimeInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂上课列表
 */
public class ServerTimeRequest extends AsyncHttpRequest {

    private String tid; // 课堂id

    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        // Example: tid "15" gives serverTimeUrl + "?tid=15". tid must be set before the URL is
        // built, since appending a null String writes "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append(HttpUrlManager.serverTimeUrl);
        buffer.append("?tid=").append(tid);

        return buffer.toString();
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        // Returns false, as CollectionAndLikesRequest does, while most of the other requests here
        // return true.
        return false;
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

        // Without "info", neither the list nor the date is set, even if "date" is present.
        if (resultInfo.isNull("info"))
            return;

        // The date is stored only when present and not JSON null; otherwise the extra data is left
        // untouched.
        if (!resultInfo.isNull("date"))
            response.setExData(resultInfo.optString("date", ""));
        GsonUtils<ServerTimeInfo> gsonUtils = new GsonUtils<ServerTimeInfo>();
        List<ServerTimeInfo> model = gsonUtils.analysisList(resultInfo, "info", ServerTimeInfo.class);
        response.setData(model);

    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
