/*
 * One red-dot record, built through setters. type is kept as text and read as int through
 * NumUtils.getValueInt.
 */
package com.lanvifen.app.api.data.community;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 社区红点记录(CommPoint 表的一行), type 1 为有红点
 */
public class RembPointInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String type;

    public int getType() {
        return NumUtils.getValueInt(type);
    }

    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    @Override
    public String toString() {
        // Prints the stored text, so unset fields show as null, for example RembPointInfo{id=null,
        // time=null, type=null}.
        return "RembPointInfo{id=" + id + ", time=" + time + ", type=" + type + "}";
    }
}
