/*
 * Holds one product comment decoded by Gson into text fields; only the star rating is converted,
 * parsed by NumUtils each time getCommentStar is called, and the comment time stays unparsed text.
 */
package com.lanvifen.app.api.data.homepage.webshop;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ProductCommentInfo implements Serializable {

    private String commentRemark;

    public String getCommentRemark() {
        return commentRemark;
    }

    private String commentStar;

    public int getCommentStar() {
        return NumUtils.getValueInt(commentStar);
    }

    private String commentTime;

    public String getCommentTime() {
        return commentTime;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
