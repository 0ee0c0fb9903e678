/*
 * Holds one API record that Gson fills field by field from JSON keys of the same name; most
 * getters return the stored text, while getIsPublic and getVedioPalys parse it with NumUtils on
 * every call.
 */
package com.lanvifen.app.api.data.course;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class OnlineInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String amount;

    public String getAmount() {
        return amount;
    }

    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    private String isPublic;

    public int getIsPublic() {
        return NumUtils.getValueInt(isPublic);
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

    private String vedioLength;

    public String getVedioLength() {
        return vedioLength;
    }

    private String vedioPalys;

    public int getVedioPalys() {
        return NumUtils.getValueInt(vedioPalys);
    }

    /**
     * Writes the number back as decimal text, e.g. 12 becomes "12", so the field keeps the String
     * form Gson fills and getVedioPalys parses.
     */
    public void setVedioPalys(int vedioPalys) {
        this.vedioPalys = String.valueOf(vedioPalys);
    }
}
