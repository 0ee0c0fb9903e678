/*
 * Holds one text value, filled by Gson from the logoPath JSON key.
 */
package com.lanvifen.app.api.data.homepage.info;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class InfoAppreciateRecordsInfo implements Serializable {

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }
}
