/*
 * Posts an application form to the save-apply endpoint. The name, phone, content and int record
 * type are always sent. Province, city and district are each added only when non-empty. The int
 * constants at the top give the values 1 to 5 for the record type. No user id is attached, and the
 * reply JSON is not read.
 */
package com.lanvifen.app.api.http.request.community;

import android.text.TextUtils;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请加入请求
 */
public class SaveApplyRequest extends AsyncHttpRequest {

    /**
     * 动能报名
     */
    public static final int APPLY_DN_STUDY = 1;

    /**
     * Value 2 in the same run of codes as the constants around it. It has no description of its
     * own.
     */
    public static final int APPLY_FQ_JOIN = 2;

    /**
     * 动能入驻城市
     */
    public static final int APPLY_DN_COMM = 3;

    /**
     * 社群介绍
     */
    public static final int APPLY_GROUPS_INTRO = 4;

    /**
     * 小组招募
     */
    public static final int APPLY_GROUPS_RECRUIT = 5;

    private String userName;
    private String userTel;
    private String content;
    private String province;
    private String city;
    private String district;
    /**
     * Sent as decimal text. If it is never set, it posts "0", which matches none of the declared
     * codes.
     */
    private int recordType;

    @Override
    public String getRequestUrl()
    {
        return HttpUrlManager.saveApply;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard()
    {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException
    {
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps)
    {
        // These four pairs are added unconditionally, so a field that was never set is passed on
        // as a null value rather than left out.
        nvps.add(new BasicNameValuePair("userName", userName));
        nvps.add(new BasicNameValuePair("userTel", userTel));
        nvps.add(new BasicNameValuePair("content", content));
        nvps.add(new BasicNameValuePair("recordType", String.valueOf(recordType)));
        // TextUtils.isEmpty is true for both null and "", so either one drops the pair entirely,
        // unlike the four fields above.
        if (!TextUtils.isEmpty(province))
        {
            nvps.add(new BasicNameValuePair("province", province));
        }

        if (!TextUtils.isEmpty(city))
        {
            nvps.add(new BasicNameValuePair("city", city));
        }

        if (!TextUtils.isEmpty(district))
        {
            nvps.add(new BasicNameValuePair("district", district));
        }
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setUserTel(String userTel)
    {
        this.userTel = userTel;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setDistrict(String district)
    {
        this.district = district;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setRecordType(int recordType)
    {
        this.recordType = recordType;
    }
}
