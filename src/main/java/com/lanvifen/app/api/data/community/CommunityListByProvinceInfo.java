/*
 * One community entry in a per-province list. counts and members stay as text, so any number
 * formatting is left to the caller.
 */
package com.lanvifen.app.api.data.community;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CommunityListByProvinceInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    /**
     * Kept as text from the server; nothing here parses it.
     */
    private String counts;

    public String getCounts() {
        return counts;
    }

    private String members;

    public String getMembers() {
        return members;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }
}
