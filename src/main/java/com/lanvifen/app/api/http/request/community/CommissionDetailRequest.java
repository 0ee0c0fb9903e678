/*
 * Fetches one page of the current user's commission bill, filtered by type. The caller sets type
 * and page, and the form sends them with the uid from LoadStore. The info array of the reply
 * becomes a list of CommissionDetailInfo. The getters return the values last set.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.data.community.CommissionDetailInfo;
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
 * 个人佣金账单明细
 *
 */
public class CommissionDetailRequest extends AsyncHttpRequest {

    /**
     * @Description 0：全部； 1：收入；2：提现
     */
    private String type;
    /**
     * Starts at 0 if never set, and is sent as its decimal string, so 3 becomes "3".
     */
    private int page;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.centCommissionDetail;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse mBaseResponse, JSONObject jsonObject) throws JSONException {

        GsonUtils<CommissionDetailInfo> gsonUtils = new GsonUtils<>();
        mBaseResponse.setData(gsonUtils.analysisList(jsonObject, "info", CommissionDetailInfo.class));
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> pairs) {
        pairs.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
        // type is sent as given; if it is left unset, the field carries a null value.
        pairs.add(new BasicNameValuePair("type", type));
        pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public int getPage() {
        return page;
    }
}
