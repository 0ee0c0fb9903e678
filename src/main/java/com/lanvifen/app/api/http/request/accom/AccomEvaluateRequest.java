/*
 * Loads one page of comments for a class. It posts the class id as "tid" together with the page
 * number, and parses the "info" array into AccomEvaluateInfo objects. page starts at 1; to load
 * more, the caller reads it with getPage and sets the next value with setPage before sending
 * again.
 */
package com.lanvifen.app.api.http.request.accom;

import com.lanvifen.app.api.data.accom.AccomEvaluateInfo;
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
 * 课堂评论列表
 */
public class AccomEvaluateRequest extends AsyncHttpRequest {

    private String id; // 课堂id
    /**
     * Page numbers start at 1 and are sent as decimal strings, e.g. page 3 posts "3".
     */
    private int page = 1;

    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.accomEvaluateUrl;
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
        postValue.add(new BasicNameValuePair("tid", id));
        postValue.add(new BasicNameValuePair("page", String.valueOf(page)));
    }

    /**
     * 解析服务器响应的结果数据
     */
    @SuppressWarnings("unused")
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {

        // analysisList returns an empty list when "info" is missing, null or not an array, so the
        // response data is a list rather than null.
        GsonUtils<AccomEvaluateInfo> gsonUtils = new GsonUtils<AccomEvaluateInfo>();
        List<AccomEvaluateInfo> model = gsonUtils.analysisList(resultInfo, "info", AccomEvaluateInfo.class);
        response.setData(model);

    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * The current page is read back here so the caller can compute the next one.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
