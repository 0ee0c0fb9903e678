/*
 * Holds one collected course decoded by Gson from same-named keys, with getIsOff parsing its
 * stored text through NumUtils on each call and the other getters returning text.
 */
package com.lanvifen.app.api.data.personcenter;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CourseCollectionInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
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

    private String isOff;

    public int getIsOff() {
        return NumUtils.getValueInt(isOff);
    }

    /**
     * Local flag: false after decoding unless the JSON has a delete key, and changed in this class
     * only through setDelete.
     */
    private boolean delete;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
