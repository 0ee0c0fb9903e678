/*
 * Sends the device's push serial number for the current user by posting the stored uid with the
 * serialNumber given through setSerialNumber. parseResponse sets nothing on the response.
 */
package com.lanvifen.app.api.http.request;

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
 * 极光push
 */
public class JpushVerifyRequest extends AsyncHttpRequest {

    private String serialNumber;


    /**
     * 获取请求的链接地址
     */
    @Override
    public String getRequestUrl() {
        return HttpUrlManager.jpushVerifyUrl;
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
        // uid comes from LoadStore at the moment the parameters are built, so the user id has to
        // be stored before this request is sent.
        postValue.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        postValue.add(new BasicNameValuePair("serialNumber", serialNumber));
    }

    /**
     * 解析服务器响应的结果数据
     */
    @SuppressWarnings("unused")
    @Override
    public void parseResponse(BaseResponse response, JSONObject resultInfo) throws JSONException {

    }

    /**
     * Must be called before sending; otherwise serialNumber is posted with a null value.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
