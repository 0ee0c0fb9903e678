/*
 * Requests one page of communities for the current user's province and parses the reply's "info"
 * key into CommunityListByProvinceInfo items. The page number is the only state kept. The province
 * is read from UserUtils each time the form values are built.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.CommunityListByProvinceInfo;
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

/**
 * 根据省份查找对应社区
 */
public class SearchCommunityRequest extends AsyncHttpRequest {

    /**
     * Pages start at 1, so a new request asks for the first page without any call to setPage.
     */
    private int page = 1;

    @Override
    public String getRequestUrl()
    {
        return HttpUrlManager.searchCommunityListByProvince;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard()
    {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException
    {
        GsonUtils<CommunityListByProvinceInfo> gsonUtils = new GsonUtils<>();
        response.setData(gsonUtils.analysisList(json, "info", CommunityListByProvinceInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps)
    {
        // The province is read through getUserInfo without a null check, so user info must be
        // loaded before this request is sent.
        nvps.add(new BasicNameValuePair("province", UserUtils.getIntances().getUserInfo().getProvince()));

        nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
    }

    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

}
