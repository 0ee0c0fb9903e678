/*
 * Loads one page of trial lessons for a class. It posts the stored uid, the class id as "tid" and
 * the page number, and parses the "info" array into AccomExperInfo objects. page starts at 1 and
 * is moved forward by the caller through getPage and setPage between calls.
 */
package com.lanvifen.app.api.http.request.accom;

import com.lanvifen.app.api.data.accom.AccomExperInfo;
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

/**
 * 课堂体验课
 */
public class AccomExperienceRequest extends AsyncHttpRequest {

    private String id; // 课堂id

    /**
     * Page numbers start at 1; the value is posted as a decimal string.
     */
    private int page = 1;

    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.accomExperienceUrl;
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
        // Unlike the comment list, this request also sends the user's uid, which is read from
        // LoadStore when the parameters are built.
        postValue.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        postValue.add(new BasicNameValuePair("tid", id));
        postValue.add(new BasicNameValuePair("page", String.valueOf(page)));
    }

    /**
     * 解析服务器响应的结果数据
     */
    @SuppressWarnings("unused")
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {

        // A missing, null or non-array "info" gives an empty list, so the response data is never
        // null here.
        GsonUtils<AccomExperInfo> gsonUtils = new GsonUtils<AccomExperInfo>();
        List<AccomExperInfo> model = gsonUtils.analysisList(resultInfo, "info", AccomExperInfo.class);
        response.setData(model);

    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    /**
     * Set the next page before sending again, e.g. getPage() + 1 to load page 2 after page 1.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
