/*
 * Holds one shop order with delivery, payment and currency details, all kept as the text Gson
 * decoded, plus the ordered items as a nested list of ShopCardInfo. No getter parses amounts, so
 * any arithmetic on them needs a conversion by the caller.
 */
package com.lanvifen.app.api.data.homepage.webshop;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ProductOrderDetailInfo implements Serializable {

    private String blueCurrency;

    public String getBlueCurrency() {
        return blueCurrency;
    }

    private String deliveryAddress;

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    private String deliveryAmount;

    public String getDeliveryAmount() {
        return deliveryAmount;
    }

    private String deliveryName;

    public String getDeliveryName() {
        return deliveryName;
    }

    private String deliveryPhone;

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    private String payAmount;

    public String getPayAmount() {
        return payAmount;
    }

    private String payMethod;

    public String getPayMethod() {
        return payMethod;
    }

    private String payTime;

    public String getPayTime() {
        return payTime;
    }

    /**
     * Gson builds each element from the productList array; the getter returns that list itself,
     * not a copy.
     */
    private List<ShopCardInfo> productList;

    public List<ShopCardInfo> getProductList() {
        return productList;
    }
}
