/*
 * Loads a page of content for one community. The caller sets id and page, both are posted as
 * strings, and the info array of the reply becomes a list of CommunityContentListInfo in the
 * response data. No uid is added to this form.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.CommunityContentListInfo;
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
 * 获取社区内容列表
 *
 */
public class CommunityContentListRequest extends AsyncHttpRequest {

    /**
     * Posted as given; if setId was never called, the id field carries a null value.
     */
    private String id;

    /**
     * Unlike the int page counters in the other requests, page here is a string with no default.
     * It is sent exactly as set, or as null if it was never set.
     */
    private String page;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.CommunityContentListInfo;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {
        GsonUtils<CommunityContentListInfo> gsonUtils = new GsonUtils<>();

        mBaseResponse.setData(gsonUtils.analysisList(jsonObject, "info", CommunityContentListInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("page", page));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
