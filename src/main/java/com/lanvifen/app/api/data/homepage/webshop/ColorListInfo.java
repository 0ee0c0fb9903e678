/*
 * Groups a colour text with its nested ColorInfo list, both decoded by Gson; the list is null if
 * its key is absent, and checked is a local selection flag.
 */
package com.lanvifen.app.api.data.homepage.webshop;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ColorListInfo implements Serializable {

    private String color;

    public String getColor() {
        return color;
    }

    private List<ColorInfo> value;

    public List<ColorInfo> getValue() {
        return value;
    }

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
