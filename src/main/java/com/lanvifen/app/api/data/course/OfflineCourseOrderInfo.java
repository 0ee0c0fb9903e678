/*
 * One offline course order with student details, payment fields and the course place. isUse and
 * payStatus are parsed to int; everything else stays as text.
 */
package com.lanvifen.app.api.data.course;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class OfflineCourseOrderInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    /**
     * courseCode and courseGroup are plain text copied from the JSON.
     */
    private String courseCode;

    public String getCourseCode() {
        return courseCode;
    }

    private String courseGroup;

    public String getCourseGroup() {
        return courseGroup;
    }

    private String courseTypeId;

    public String getCourseTypeId() {
        return courseTypeId;
    }

    /**
     * Text form of a usage flag; getIsUse parses it on every call.
     */
    private String isUse;

    public int getIsUse() {
        return NumUtils.getValueInt(isUse);
    }

    private String itemName;

    public String getItemName() {
        return itemName;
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

    /**
     * Parsed the same way as isUse. payAmount, by contrast, is returned as text with no parsing.
     */
    private String payStatus;

    public int getPayStatus() {
        return NumUtils.getValueInt(payStatus);
    }

    private String payTime;

    public String getPayTime() {
        return payTime;
    }

    private String registerDate;

    public String getRegisterDate() {
        return registerDate;
    }

    private String studentIdCard;

    public String getStudentIdCard() {
        return studentIdCard;
    }

    private String studentName;

    public String getStudentName() {
        return studentName;
    }

    private String studentPhone;

    public String getStudentPhone() {
        return studentPhone;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }
}
