/*
 * Holds one guide entry, five text fields that Gson fills from JSON keys spelled like the field
 * names; renaming a field breaks that mapping, and the getters return values unchanged.
 */
package com.lanvifen.app.api.data.famousteacher;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class TeacherGuideInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String content;

    public String getContent() {
        return content;
    }

    private String itemLink;

    public String getItemLink() {
        return itemLink;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String teacherId;

    public String getTeacherId() {
        return teacherId;
    }
}
