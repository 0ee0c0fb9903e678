/*
 * Mutable holder for the UnionPay tn value, which is null until setTn is called.
 */
package com.lorvatia.library.payment.unionpay;

/**
 * 银联支付参数 (tn 为交易流水号)
 */
public class UnionPayInfo {
    private String tn;

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}
