/*
 * Carries four text values that Gson copies from the JSON keys matching the field names; nothing
 * is converted, and each getter returns its field as received, null when the key was absent.
 */
package com.lanvifen.app.api.data.course;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ParentCourseInfo implements Serializable {

    private String realName;

    public String getRealName() {
        return realName;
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
