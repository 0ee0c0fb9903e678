/*
 * Holds one notice entry, its id, creation time, image path and title, kept as the text Gson
 * decoded and returned unchanged.
 */
package com.lanvifen.app.api.data.personcenter;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class Notice implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String title;

    public String getTitle() {
        return title;
    }
}
