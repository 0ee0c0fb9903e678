/*
 * An offline course order holding address, course code, item name, register date and showCode.
 * Each is returned as the server's text with no parsing.
 */
package com.lanvifen.app.api.data.course;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class OfflineOrderInfo implements Serializable {

    private String address;

    public String getAddress() {
        return address;
    }

    private String courseCode;

    public String getCourseCode() {
        return courseCode;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String registerDate;

    public String getRegisterDate() {
        return registerDate;
    }

    private String showCode;

    public String getShowCode() {
        return showCode;
    }
}
