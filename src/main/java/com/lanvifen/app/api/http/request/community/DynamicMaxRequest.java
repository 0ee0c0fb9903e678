/*
 * Loads one page of dynamic posts for a community. The form sends the current uid from LoadStore,
 * the communityId set by the caller and the page number, and the info array of the reply becomes a
 * list of NoticeOrDynamicInfo. page defaults to 1, so a fresh instance asks for the first page.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.NoticeOrDynamicInfo;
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
 * 社区动态内容
 */

public class DynamicMaxRequest extends AsyncHttpRequest {

    /**
     * If setCommunityId is not called, communityId is posted with a null value.
     */
    private String communityId;
    /**
     * 页码，从 1 开始
     */
    private int page = 1;

    /**
     * 社区动态时间
     */
    private String date;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.DynamicMaxInfo;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {
        GsonUtils<NoticeOrDynamicInfo> gsonUtils = new GsonUtils<>();
        mBaseResponse.setData(gsonUtils.analysisList(jsonObject, "info", NoticeOrDynamicInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        pairs.add(new BasicNameValuePair("communityId", communityId));
        // page is sent as its decimal string: with the default this is "1", and after setPage(2)
        // it is "2".
        pairs.add(new BasicNameValuePair("page", String.valueOf(page)));

    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }



    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * There is no bounds check, so zero or negative values are sent unchanged.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
