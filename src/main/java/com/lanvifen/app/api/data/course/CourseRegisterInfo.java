/*
 * The server's answer to a course order, carrying the order number, the price and the payment
 * fields. verfyToken decides whether enough came back to continue.
 */
package com.lanvifen.app.api.data.course;

import android.text.TextUtils;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CourseRegisterInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String key;

    public String getKey() {
        return key;
    }

    private String notifyUrl;

    public String getNotifyUrl() {
        return notifyUrl;
    }

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    private String partner;

    public String getPartner() {
        return partner;
    }

    private String partnerKey;

    public String getPartnerKey() {
        return partnerKey;
    }

    private String payType;

    public int getPayType() {
        // Parsed to int on each call.
        return NumUtils.getValueInt(payType);
    }

    private String price;

    public String getPrice() {
        return price;
    }

    private String seller;

    public String getSeller() {
        return seller;
    }

    private String tn;

    public String getTn() {
        return tn;
    }

    /**
     * 下单结果是否可交给支付: 订单号和金额(银联为 tn)都要有
     */
    public boolean verfyToken() {
        // TextUtils.isEmpty treats null and "" the same way. orderNo "A1" with an empty price but
        // tn "x" passes, while a null orderNo fails whatever else is set.
        return !TextUtils.isEmpty(orderNo) && (!TextUtils.isEmpty(price) || !TextUtils.isEmpty(tn));
    }
}
