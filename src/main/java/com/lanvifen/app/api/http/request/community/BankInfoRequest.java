/*
 * Fetches bank card info for the current user. The form carries only the uid from LoadStore. The
 * info object of the reply becomes a BankInfo in the response data, and the integer setPwd flag
 * goes into the extra data slot.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.BankInfo;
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
 * 银行卡信息
 *
 */
public class BankInfoRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.getBankInfo;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {
        GsonUtils<BankInfo> utils = new GsonUtils<>();
        // optJSONObject yields null when info is absent or not an object, so analysisInfo is
        // handed null instead of an exception being thrown here.
        mBaseResponse.setData(utils.analysisInfo(jsonObject.optJSONObject("info"), BankInfo.class));
        // Unlike info, setPwd is read with getInt, which throws JSONException if the key is
        // missing or not numeric, so the whole parse fails for such a reply.
        mBaseResponse.setExData(jsonObject.getInt("setPwd"));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
    }
}
