/*
 * Builds a POST request for one page of the news list, filtered by record type and tagged with the
 * logged-in user's id. It turns the "info" array of the reply into NewsInfo objects. Callers set
 * recordType and page before the request runs.
 */
package com.lanvifen.app.api.http.request.homepage.obachannel;

import com.lanvifen.app.api.data.community.NewsInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListRequest extends AsyncHttpRequest {
    private String recordType;
    /**
     * Defaults to 1, so a new request asks for the first page until setPage changes it.
     */
    private int page = 1;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.getNewsList;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
        GsonUtils<NewsInfo> gsonUtils = new GsonUtils<>();
        // The list parsed from the "info" key becomes the response data.
        response.setData(gsonUtils.analysisList(jsonObject, "info", NewsInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
        nameValuePairs.add(new BasicNameValuePair("recordType", recordType));
        // The uid is read from the logged-in user when the post values are built, so a user must
        // be available through UserUtils by then.
        nameValuePairs.add(new BasicNameValuePair("uid", String.valueOf(UserUtils.getIntances().getUserInfo().getId())));
        nameValuePairs.add(new BasicNameValuePair("page", page+""));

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
}
