/*
 * One commission record. type, amount and createTime stay as the server's text, and nothing here
 * parses them as numbers.
 */
package com.lanvifen.app.api.data.community;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CommissionDetailInfo implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    private String amount;

    public String getAmount() {
        return amount;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }
}
