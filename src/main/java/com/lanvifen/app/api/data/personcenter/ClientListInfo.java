/*
 * Holds one client row from Gson; id is decoded as an int while the other fields stay text, with
 * isUse and state left unparsed.
 */
package com.lanvifen.app.api.data.personcenter;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ClientListInfo implements Serializable {

    /** int: ConsumerManagerActivity hands it on as an int extra (ConsumerOrderRecordActivity reads getIntExtra) */
    private int id;

    /**
     * Gson reads the id key straight into this int, so a non-integer value fails the decode rather
     * than being kept as text.
     */
    public int getId() {
        return id;
    }

    private String isUse;

    public String getIsUse() {
        return isUse;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String realName;

    public String getRealName() {
        return realName;
    }

    private String state;

    public String getState() {
        return state;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }
}
