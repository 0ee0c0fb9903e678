/*
 * Plain mutable holder for the Alipay payment parameters; every field is a String with a getter
 * and a setter, and nothing is validated or converted.
 */
package com.lorvatia.library.payment.alipay;

/**
 * 支付宝支付参数
 */
public class AlipayInfo {
    /**
     * All fields start null, and each getter returns null until the matching setter runs.
     */
    private String description;
    private String notifyUrl;
    /**
     * Kept as text, so the caller supplies it already in the format the payment request expects.
     */
    private String price;
    private String goodsName;
    private String seller;
    private String key;
    private String orderNo;
    private String partner;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }
}
