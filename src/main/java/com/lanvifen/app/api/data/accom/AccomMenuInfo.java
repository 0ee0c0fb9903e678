/*
 * One filter menu entry. Gson can build it through the empty constructor, while the two-argument
 * constructor sets id and text directly.
 */
package com.lanvifen.app.api.data.accom;

import java.io.Serializable;

/**
 * 陪伴筛选菜单项(接口数据或本地固定项)
 */
public class AccomMenuInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String text;

    public String getText() {
        return text;
    }

    public AccomMenuInfo() {
    }

    public AccomMenuInfo(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
