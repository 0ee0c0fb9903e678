/*
 * One community the user has joined. Only redCounts has a setter and an int getter; every other
 * getter returns the server's text.
 */
package com.lanvifen.app.api.data.community;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class JoinedCommunityInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String counts;

    public String getCounts() {
        return counts;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String members;

    public String getMembers() {
        return members;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    private String redCounts;

    public int getRedCounts() {
        return NumUtils.getValueInt(redCounts);
    }

    /**
     * Stores the count as text, so 0 becomes "0", which getRedCounts parses back.
     */
    public void setRedCounts(int redCounts) {
        this.redCounts = String.valueOf(redCounts);
    }
}
