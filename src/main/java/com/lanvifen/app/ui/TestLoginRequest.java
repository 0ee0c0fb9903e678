/*
 * Login request whose post body carries two pairs, "account" and "pwd". Their values come from
 * setAccount and setPwd, so callers should set both before setRequestPostValue runs.
 */
package com.lanvifen.app.ui;

import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TestLoginRequest extends AsyncHttpRequest {
    private String account;
    private String pwd;

    @Override
    public void parseResponse(BaseResponse baseResponse, JSONObject jsonObject) throws JSONException {
        if (baseResponse.getStatus() == 1) {

        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> list) {
        // Pairs are appended account first, then pwd. A field that was never set goes in as a pair
        // with a null value.
        list.add(new BasicNameValuePair("account", account));
        list.add(new BasicNameValuePair("pwd", pwd));
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }


    @Override
    public String getRequestUrl() {
        return null;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
