/*
 * Title and content of a community introduction, kept as the text Gson read.
 */
package com.lanvifen.app.api.data.community;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CommunityIntroduceInfo implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    private String content;

    public String getContent() {
        return content;
    }
}
