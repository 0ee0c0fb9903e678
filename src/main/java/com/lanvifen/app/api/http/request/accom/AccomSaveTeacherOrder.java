/*
 * Saves an offline class booking with a teacher. The caller fills the fields through the setters,
 * and setRequestPostValue posts them together with the stored uid and a fixed recordType of "2".
 * The "id" field is sent only when an id was given, so a request either carries an existing
 * record's id or leaves that field out entirely. parseResponse sets nothing on the response.
 */
package com.lanvifen.app.api.http.request.accom;

import android.text.TextUtils;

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
 * 保存线下课
 */
public class AccomSaveTeacherOrder extends AsyncHttpRequest {

    /**
     * Optional record id; a null or empty value leaves the "id" pair out of the post.
     */
    private String id;
    private String teacherId; // 教师id
    private String nickName; // 用户昵称
    private String phone; // 用户电话
    private String address; // 课堂地点
    private String teachTheme; // 课程主题
    /**
     * Passed to the server exactly as given; no date formatting happens here.
     */
    private String teachStart; // 上课开始时间
    private String remark; // 备注


    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.saveTeacherOrder;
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
        // TextUtils.isEmpty treats null and "" the same way, so both skip the id.
        if (!TextUtils.isEmpty(id))
            postValue.add(new BasicNameValuePair("id", id));
        // uid is read from LoadStore when the parameters are built.
        postValue.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        postValue.add(new BasicNameValuePair("teacherId", teacherId));
        // Unlike id, these fields are added whether or not their setters were called; an unset one
        // is posted with a null value.
        postValue.add(new BasicNameValuePair("nickName", nickName));
        postValue.add(new BasicNameValuePair("phone", phone));
        postValue.add(new BasicNameValuePair("address", address));
        postValue.add(new BasicNameValuePair("teachTheme", teachTheme));
        postValue.add(new BasicNameValuePair("teachStart", teachStart));
        postValue.add(new BasicNameValuePair("remark", remark));
        // recordType is always "2" for bookings sent by this class, and no setter changes it.
        postValue.add(new BasicNameValuePair("recordType", "2"));
    }

    /**
     * 解析服务器响应的结果数据
     */
    @SuppressWarnings("unused")
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTeachTheme(String teachTheme) {
        this.teachTheme = teachTheme;
    }

    public void setTeachStart(String teachStart) {
        this.teachStart = teachStart;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
