/*
 * One pushed message as Gson filled it. Each getter returns the stored text unchanged, so a field
 * missing from the JSON reads as null.
 */
package com.lanvifen.app.api.data;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class MessagePushInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    private String title;

    public String getTitle() {
        return title;
    }
}
