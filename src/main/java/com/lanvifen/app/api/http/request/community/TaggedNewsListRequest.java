/*
 * Pages through tagged news items. The form always sends recordType, page and the current uid, and
 * adds newsTag only when one is set. When info in the reply is present and not null, it becomes a
 * list of NewsInfo. page starts at 1 and is changed by the caller through setPage.
 */
package com.lanvifen.app.api.http.request.community;

import android.text.TextUtils;

import com.lanvifen.app.api.data.community.NewsInfo;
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
 * 咚能情报
 *
 */
public class TaggedNewsListRequest extends AsyncHttpRequest {

    /**
     * Has no default; if it is unset, it is posted with a null value.
     */
    private String recordType;
    /**
     * Defaults to 1, so an instance that never calls setPage requests the first page.
     */
    private int page = 1;
    private String newsTag;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.getTaggedNewsList;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {

        // A missing or null info leaves the response data unset, so callers get no list instead of
        // an empty one.
        if (!jsonObject.isNull("info")) {
            GsonUtils<NewsInfo> gsonUtils = new GsonUtils<>();
            mBaseResponse.setData(gsonUtils.analysisList(jsonObject, "info", NewsInfo.class));
        }

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        pairs.add(new BasicNameValuePair("recordType", recordType));
        pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
        pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));

        // TextUtils.isEmpty is true for null and for the empty string, so in both cases newsTag is
        // left out of the form entirely instead of being sent blank.
        if (!TextUtils.isEmpty(newsTag)) {
            pairs.add(new BasicNameValuePair("newsTag", newsTag));
        }
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }
}
