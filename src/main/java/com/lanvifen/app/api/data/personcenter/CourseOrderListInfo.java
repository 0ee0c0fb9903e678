/*
 * Holds one row of a course order list: an id plus address, amounts, payment and usage states, all
 * kept as the text Gson decoded from same-named keys. It shares all its fields but id with
 * CourseOrderDetailInfo, and no getter converts anything.
 */
package com.lanvifen.app.api.data.personcenter;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CourseOrderListInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    private String amount;

    public String getAmount() {
        return amount;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String isUse;

    public String getIsUse() {
        return isUse;
    }

    private String payAmount;

    public String getPayAmount() {
        return payAmount;
    }

    private String payStatus;

    public String getPayStatus() {
        return payStatus;
    }

    private String registerDate;

    public String getRegisterDate() {
        return registerDate;
    }

    private String state;

    public String getState() {
        return state;
    }
}
