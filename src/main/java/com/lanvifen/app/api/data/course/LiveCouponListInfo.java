/*
 * One coupon choice for a live course, with its id and couponName kept as the received text.
 */
package com.lanvifen.app.api.data.course;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class LiveCouponListInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String couponName;

    public String getCouponName() {
        return couponName;
    }
}
