/*
 * Holds three text values for a teacher, copied by Gson from JSON keys named like the fields and
 * returned unchanged by the getters.
 */
package com.lanvifen.app.api.data.course;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class TeacherInfo implements Serializable {

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }
}
