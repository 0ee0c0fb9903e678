/*
 * Carries one online-course entry filled from a JSON reply by field name. Every getter returns its
 * field as stored. Only vedioPalys is typed as a number in the field itself, with no conversion in
 * its getter.
 */
package com.lanvifen.app.api.data.personcenter.courseorder;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CourseOrderNetworkInfo implements Serializable {

    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String itemRemark;

    public String getItemRemark() {
        return itemRemark;
    }

    private String logoPath2;

    public String getLogoPath2() {
        return logoPath2;
    }

    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    private String teacherRemark;

    public String getTeacherRemark() {
        return teacherRemark;
    }

    private String vedioLength;

    /**
     * Unlike vedioPalys, the length stays as the reply's text, with no numeric parsing.
     */
    public String getVedioLength() {
        return vedioLength;
    }

    /** int: NetworkCourseListAdapter formats it with %d */
    private int vedioPalys;

    public int getVedioPalys() {
        return vedioPalys;
    }
}
