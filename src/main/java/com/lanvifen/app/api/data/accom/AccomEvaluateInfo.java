/*
 * Holds one teacher evaluation. The star rating is kept as text and converted in its setter and
 * getter.
 */
package com.lanvifen.app.api.data.accom;

import android.text.TextUtils;

/**
 * 老师评价实体类
 * <p/>
 * content// 内容<br>
 * createTime//创建时间<br>
 * logoPath//头像<br>
 * nickName//姓名<br>
 * star//星级<br>
 */

public class AccomEvaluateInfo {

    private String nickName;
    private String content;
    private String logoPath;
    private String createTime;
    private String star;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the float as text, e.g. 4.5f becomes "4.5".
     */
    public void setStar(float star) {
        this.star = String.valueOf(star);
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getStar() {
        // An unset rating reads as 0. Otherwise the stored text is parsed back, so "4.5" gives
        // 4.5.
        return TextUtils.isEmpty(star) ? 0 : Float.parseFloat(star);
    }

}
