/*
 * Holds the full detail of one course order as decoded by Gson: order and payment data,
 * registration date, and student and teacher details. Every field is text and every getter returns
 * it unchanged, so states such as payStatus, isUse and state reach callers as raw strings to
 * compare.
 */
package com.lanvifen.app.api.data.personcenter;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CourseOrderDetailInfo implements Serializable {

    private String address;

    public String getAddress() {
        return address;
    }

    private String amount;

    public String getAmount() {
        return amount;
    }

    private String courseGroup;

    public String getCourseGroup() {
        return courseGroup;
    }

    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    private String isUse;

    public String getIsUse() {
        return isUse;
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
     * Kept as text, unlike the int-returning state getters in some other records, so callers
     * compare it as a String, e.g. with equals.
     */
    private String payStatus;

    public String getPayStatus() {
        return payStatus;
    }

    private String payTime;

    public String getPayTime() {
        return payTime;
    }

    /**
     * Date text passed through as received; no parsing happens here.
     */
    private String registerDate;

    public String getRegisterDate() {
        return registerDate;
    }

    private String state;

    public String getState() {
        return state;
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

    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }
}
