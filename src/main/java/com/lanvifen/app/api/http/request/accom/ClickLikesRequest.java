/*
 * Sends a like for one class by posting the stored uid with the accompanyId set beforehand.
 * parseResponse sets nothing on the response.
 */
package com.lanvifen.app.api.http.request.accom;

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
 * 课堂点赞
 */
public class ClickLikesRequest extends AsyncHttpRequest {

    private String accompanyId;
    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.accomClickLikesUrl;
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
        // uid is read from LoadStore when the parameters are built, so a user id has to be stored
        // before sending.
        postValue.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        postValue.add(new BasicNameValuePair("accompanyId", accompanyId));
    }

    /**
     * 解析服务器响应的结果数据
     */
    @SuppressWarnings("unused")
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {

    }

    /**
     * Must be called before sending; otherwise accompanyId is posted with a null value.
     */
    public void setAccompanyId(String accompanyId) {
        this.accompanyId = accompanyId;
    }
}
