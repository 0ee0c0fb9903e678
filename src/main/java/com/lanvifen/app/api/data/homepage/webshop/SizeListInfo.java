/*
 * Pairs a size label with its list of SizeInfo options and its own selection flag, which starts
 * false and is separate from each option's flag.
 */
package com.lanvifen.app.api.data.homepage.webshop;

import java.util.List;

public class SizeListInfo {
    /**
     * size
     */
    private String size;
    /**
     * Stored as the reference setValue receives, and null until set.
     */
    private List<SizeInfo> value;

    /**
     * 记录是否被选中
     */
    private boolean isChecked = false;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<SizeInfo> getValue() {
        return value;
    }

    public void setValue(List<SizeInfo> value) {
        this.value = value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
