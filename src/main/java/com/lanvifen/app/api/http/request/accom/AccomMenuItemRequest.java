/*
 * Fetches both filter menus for the class list in one call: levels and disciplines. Levels go into
 * the response data and disciplines into the extra-data slot, so a caller reads two separate lists
 * from one BaseResponse. No parameters are sent.
 */
package com.lanvifen.app.api.http.request.accom;

import com.lanvifen.app.api.data.accom.AccomMenuInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学科和等级数据
 */
public class AccomMenuItemRequest extends AsyncHttpRequest {


    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.accomMenuItemUrl;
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

        GsonUtils<AccomMenuInfo> gsonUtils = new GsonUtils<AccomMenuInfo>();

        // Copying into a new ArrayList gives each slot its own list. A missing "levelList" yields
        // an empty list rather than null.
        List<AccomMenuInfo> levelList = new ArrayList<>();
        levelList.addAll(gsonUtils.analysisList(resultInfo, "levelList", AccomMenuInfo.class));
        response.setData(levelList);

        // Disciplines come from "disciplineList" and are stored with setExData so they do not
        // overwrite the levels set above.
        List<AccomMenuInfo> discipList = new ArrayList<>();
        discipList.addAll(gsonUtils.analysisList(resultInfo, "disciplineList", AccomMenuInfo.class));
        response.setExData(discipList);
    }

}
