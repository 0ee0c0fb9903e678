/*
 * One appreciation record, giving the payer's logoPath and nickName and the payAmount, all kept as
 * the server's text.
 */
package com.lanvifen.app.api.data.course;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class AppreciationRecordInfo implements Serializable {

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    private String payAmount;

    public String getPayAmount() {
        return payAmount;
    }
}
