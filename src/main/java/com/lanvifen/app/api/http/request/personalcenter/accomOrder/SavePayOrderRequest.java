/*
 * Submits payment for an order: setRequestPostValue posts the order id, a state code and three
 * amount strings (discountBlue, discountRed, actualAmount), and parseResponse reads nothing from
 * the reply.
 */
package com.lanvifen.app.api.http.request.personalcenter.accomOrder;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// 提交订单支付
public class SavePayOrderRequest extends AsyncHttpRequest {

    private String id;
    /**
     * Defaults to 0 if setState is never called, and it is the only field converted here, e.g.
     * setState(1) posts "state"="1".
     */
    private int state;
    /**
     * The amount fields are strings passed through unchanged; this class does no arithmetic or
     * rounding and does not check that actualAmount agrees with the discounts, so whatever text
     * the caller sets is what gets posted.
     */
    private String discountBlue;
    private String discountRed;
    private String actualAmount;

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.savePayOrder;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("state", String.valueOf(state)));
        params.add(new BasicNameValuePair("discountBlue", discountBlue));
        params.add(new BasicNameValuePair("discountRed", discountRed));
        params.add(new BasicNameValuePair("actualAmount", actualAmount));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDiscountBlue(String discountBlue) {
        this.discountBlue = discountBlue;
    }

    public void setDiscountRed(String discountRed) {
        this.discountRed = discountRed;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }
}
