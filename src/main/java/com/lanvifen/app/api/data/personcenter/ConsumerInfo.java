/*
 * Holds one consumer entry of five text fields, copied by Gson from same-named JSON keys;
 * createTime stays a raw string, so any date formatting happens in the caller.
 */
package com.lanvifen.app.api.data.personcenter;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ConsumerInfo implements Serializable {

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    private String realName;

    public String getRealName() {
        return realName;
    }
}
