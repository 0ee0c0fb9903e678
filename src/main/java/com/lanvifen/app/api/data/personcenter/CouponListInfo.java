/*
 * Holds one coupon decoded by Gson; typeValue is parsed to an int through NumUtils on each
 * getTypeValue call, while the discount amount and end time are returned as text.
 */
package com.lanvifen.app.api.data.personcenter;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CouponListInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String typeValue;

    public int getTypeValue() {
        return NumUtils.getValueInt(typeValue);
    }

    private String discountAmount;

    public String getDiscountAmount() {
        return discountAmount;
    }

    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
