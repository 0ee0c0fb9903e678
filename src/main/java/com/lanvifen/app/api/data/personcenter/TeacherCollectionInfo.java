/*
 * Holds one collected teacher decoded by Gson, with counts, distance, sex and star stored as text
 * and parsed by NumUtils into an int, double, int and float on every getter call. The delete flag
 * is local state that starts false and changes through setDelete.
 */
package com.lanvifen.app.api.data.personcenter;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class TeacherCollectionInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String counts;

    public int getCounts() {
        return NumUtils.getValueInt(counts);
    }

    private String distance;

    public double getDistance() {
        return NumUtils.getValueDouble(distance);
    }

    private String itemTheme;

    public String getItemTheme() {
        return itemTheme;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String sex;

    public int getSex() {
        return NumUtils.getValueInt(sex);
    }

    private String star;

    /**
     * Uses getValueFloat rather than getValueInt, the only float getter among these records.
     */
    public float getStar() {
        return NumUtils.getValueFloat(star);
    }

    private String teacherId;

    public String getTeacherId() {
        return teacherId;
    }

    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    private boolean delete;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
