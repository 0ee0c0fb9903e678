/*
 * Holds one product order's detail as read from a JSON reply. Delivery cost and state are
 * converted to numbers in their getters. The paid amount and the comment star stay as text. The
 * ordered items come as a list of ShopCardInfo.
 */
package com.lanvifen.app.api.data.personcenter.productorder;

import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ProductOrderDetailInfo implements Serializable {

    private String commentRemark;

    public String getCommentRemark() {
        return commentRemark;
    }

    private String commentStar;

    public String getCommentStar() {
        return commentStar;
    }

    private String deliveryAddress;

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    private String deliveryAmount;

    /**
     * Converted to a double on each read, while payAmount stays a String, so the two amounts reach
     * callers in different types.
     */
    public double getDeliveryAmount() {
        return NumUtils.getValueDouble(deliveryAmount);
    }

    private String deliveryName;

    public String getDeliveryName() {
        return deliveryName;
    }

    private String deliveryNo;

    public String getDeliveryNo() {
        return deliveryNo;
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

    private List<ShopCardInfo> productList;

    /**
     * The field has no initial value, so it stays null when the reply omits the list. Callers must
     * check for null before iterating.
     */
    public List<ShopCardInfo> getProductList() {
        return productList;
    }

    private String state;

    /**
     * Read as an int through NumUtils on every call.
     */
    public int getState() {
        return NumUtils.getValueInt(state);
    }
}
