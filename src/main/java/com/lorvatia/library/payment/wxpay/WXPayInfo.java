/*
 * Plain mutable holder for the WeChat Pay parameters; each field is a String with a getter and a
 * setter, starts null, and is stored without validation.
 */
package com.lorvatia.library.payment.wxpay;

/**
 * 微信支付参数
 */
public class WXPayInfo {
    private String partnerid;
    private String orderId;
    /**
     * Text rather than a number, so any formatting of the amount happens before setPrice.
     */
    private String price;
    private String notifyUrl;
    private String partnerKey;
    private String body;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getPartnerKey() {
        return partnerKey;
    }

    public void setPartnerKey(String partnerKey) {
        this.partnerKey = partnerKey;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
