/*
 * A student's course registration details with up to two parent contacts, the second marked by the
 * 2 suffix. Each field stays as text except sex, which getSex parses through NumUtils.getValueInt.
 */
package com.lanvifen.app.api.data.course;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ChildCourseInfo implements Serializable {

    private String bodyStatus;

    public String getBodyStatus() {
        return bodyStatus;
    }

    private String caseHistory;

    public String getCaseHistory() {
        return caseHistory;
    }

    private String parentName;

    public String getParentName() {
        return parentName;
    }

    /**
     * Second contact; these fields are null when the JSON leaves them out.
     */
    private String parentName2;

    public String getParentName2() {
        return parentName2;
    }

    private String parentPhone;

    public String getParentPhone() {
        return parentPhone;
    }

    private String parentPhone2;

    public String getParentPhone2() {
        return parentPhone2;
    }

    private String parentRelation;

    public String getParentRelation() {
        return parentRelation;
    }

    private String parentRelation2;

    public String getParentRelation2() {
        return parentRelation2;
    }

    private String realName;

    public String getRealName() {
        return realName;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    private String sex;

    /**
     * Parses the text on every call; nothing is cached.
     */
    public int getSex() {
        return NumUtils.getValueInt(sex);
    }

    private String studentName;

    public String getStudentName() {
        return studentName;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }
}
