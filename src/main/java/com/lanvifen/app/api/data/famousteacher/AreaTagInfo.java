/*
 * Pairs an id from the API with a checked flag; Gson leaves checked false unless the JSON carries
 * that key, and setChecked changes it locally.
 */
package com.lanvifen.app.api.data.famousteacher;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class AreaTagInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
