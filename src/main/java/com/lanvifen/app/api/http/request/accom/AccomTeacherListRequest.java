/*
 * Loads one page of the teacher list for classes. It filters by sex, level, subject and tag, and
 * adds the uid, coordinates and city read from LoadStore when the parameters are built. Entries in
 * "info" become AccomUserIteminfo objects through GsonUtils. page starts at 1, and the caller
 * moves it forward with getPage and setPage between calls.
 */
package com.lanvifen.app.api.http.request.accom;

import android.text.TextUtils;

import com.lanvifen.app.api.data.accom.AccomUserIteminfo;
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
 * 课堂列表
 */
public class AccomTeacherListRequest extends AsyncHttpRequest {

    /**
     * Posted even when unset, with a null value.
     */
    private String sex; // 性别

    private String level; // 等级
    /**
     * Optional subject filter; a null or empty value leaves "itemName" out of the post.
     */
    private String itemName; // 科目
    // 标签
    private String tagValue;

    /**
     * Page numbers start at 1 and are sent as decimal strings.
     */
    private int page = 1; // 页数

    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.accomTeacherList;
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
        postValue.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        // The coordinates are read and turned into text at send time, so a location stored after
        // the request object was built is still used.
        postValue.add(new BasicNameValuePair("latitude", String.valueOf(LoadStore.getInstances().getLatitude())));
        postValue.add(new BasicNameValuePair("longitude", String.valueOf(LoadStore.getInstances().getLongitude())));
        postValue.add(new BasicNameValuePair("sex", sex));
        postValue.add(new BasicNameValuePair("level", level));
        // Only itemName is optional; sex, level and tagValue are always posted.
        if (!TextUtils.isEmpty(itemName))
            postValue.add(new BasicNameValuePair("itemName", itemName));
        postValue.add(new BasicNameValuePair("tagValue", tagValue));
        postValue.add(new BasicNameValuePair("page", String.valueOf(page)));
        // city also comes from LoadStore at send time, so it tracks the currently stored city.
        postValue.add(new BasicNameValuePair("city", LoadStore.getInstances().getCity()));
    }

    /**
     * 解析服务器响应的结果数据
     */
    @SuppressWarnings("unused")
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {

        // A missing, null or non-array "info" gives an empty list instead of null.
        GsonUtils<AccomUserIteminfo> gsonUtils = new GsonUtils<AccomUserIteminfo>();
        List<AccomUserIteminfo> model = gsonUtils.analysisList(resultInfo, "info", AccomUserIteminfo.class);
        response.setData(model);

    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    /**
     * Set the next page before sending again to load more; getPage returns the page that was last
     * requested.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
