/*
 * Holds one currency record of three text values from Gson, the same shape as SignInListInfo;
 * currency is returned unparsed.
 */
package com.lanvifen.app.api.data.personcenter;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class UserCurrencyListInfo implements Serializable {

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String currency;

    public String getCurrency() {
        return currency;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }
}
