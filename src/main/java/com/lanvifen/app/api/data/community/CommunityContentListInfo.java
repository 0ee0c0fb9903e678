/*
 * One post in a community feed, holding the author's uid, nickName and logoPath next to the post's
 * id, content and createTime. Each getter returns the stored text unchanged.
 */
package com.lanvifen.app.api.data.community;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CommunityContentListInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String content;

    public String getContent() {
        return content;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }
}
