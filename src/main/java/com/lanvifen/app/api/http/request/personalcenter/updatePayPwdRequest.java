package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.utils.MD5;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社群币重置支付密码接口 (回答两个密保问题)
 */
public class updatePayPwdRequest extends AsyncHttpRequest {

    private String answer1;
    private String answer2;
    private String pwd;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.updatePayPwd;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    /**
     * No data is read from the response.
     */
    @Override
    public void parseResponse(BaseResponse response, JSONObject json)
            throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
        nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances()
                .getUid()));
        // The security answers are posted as given, without hashing.
        nvps.add(new BasicNameValuePair("answer1", answer1));
        nvps.add(new BasicNameValuePair("answer2", answer2));
        // The password is posted only as the digest from MD5.Str2MD5. pwd keeps the plain value
        // until the parameters are built.
        nvps.add(new BasicNameValuePair("pwd", MD5.Str2MD5(pwd)));

    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

}
