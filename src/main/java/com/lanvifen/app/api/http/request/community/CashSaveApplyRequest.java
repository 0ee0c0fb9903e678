/*
 * Submits a withdrawal application. The caller fills the six fields through the setters, and when
 * the form is built they are sent with the current uid from LoadStore. The password is first run
 * through MD5.Str2MD5, so the plain value stays in this object and only the transformed string
 * goes into the form. No data is taken from the reply.
 */
package com.lanvifen.app.api.http.request.community;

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
 * 提现申请
 *
 */
public class CashSaveApplyRequest extends AsyncHttpRequest {

    /**
     * Apart from pwd, each field is sent exactly as given, with no checks, and any setter that was
     * not called leaves a null value in the form.
     */
    private String bankName;
    private String bankInfo;
    private String cardId;
    private String cardSignature;
    /**
     * Kept as a string, so its format, such as the number of decimal places, is whatever the
     * caller passes in.
     */
    private String amount;
    private String pwd;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.cashSaveApply;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        pairs.add(new BasicNameValuePair("bankName", bankName));
        pairs.add(new BasicNameValuePair("bankInfo", bankInfo));
        pairs.add(new BasicNameValuePair("cardId", cardId));
        pairs.add(new BasicNameValuePair("cardSignature", cardSignature));
        pairs.add(new BasicNameValuePair("amount", amount));
        // Only the result of MD5.Str2MD5 for pwd is sent; the raw pwd field itself is never added
        // to the form.
        pairs.add(new BasicNameValuePair("pwd", MD5.Str2MD5(pwd)));
        pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));

    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardSignature(String cardSignature) {
        this.cardSignature = cardSignature;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
