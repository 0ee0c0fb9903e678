/*
 * Holds the details of one live-stream order, storing each value as the string its setter
 * received. Four values, blue, discountBlue, discountRed and liveState, are parsed to int only
 * when their getter runs; the rest come back unchanged.
 */
package com.lanvifen.app.api.data.personcenter.courseorder;

import android.text.TextUtils;

public class DirectSeedOrderDetailsInfo {
    private String liveUrl;
    private String blue;
    private String discountBlue;
    private String discountRed;
    private String liveState;
    private String orderNo;
    private String payAmount;
    private String payMethod;
    private String payTime;

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public void setDiscountBlue(String discountBlue) {
        this.discountBlue = discountBlue;
    }

    public void setDiscountRed(String discountRed) {
        this.discountRed = discountRed;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Null or empty text gives 0, and "12" gives 12. Text such as "1.5", or a value outside int
     * range, throws NumberFormatException at read time. The next three getters follow the same
     * rule.
     */
    public int getBlue() {
        return TextUtils.isEmpty(blue) ? 0 : Integer.parseInt(blue);
    }

    public int getDiscountBlue() {
        return TextUtils.isEmpty(discountBlue) ? 0 : Integer.parseInt(discountBlue);
    }

    public int getDiscountRed() {
        return TextUtils.isEmpty(discountRed) ? 0 : Integer.parseInt(discountRed);
    }

    /**
     * An absent state and the text "0" both give 0, so callers cannot tell them apart.
     */
    public int getLiveState() {
        return TextUtils.isEmpty(liveState) ? 0 : Integer.parseInt(liveState);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayTime() {
        return payTime;
    }
}
