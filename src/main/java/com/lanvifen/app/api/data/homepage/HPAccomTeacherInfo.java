/*
 * Holds one accompanying-teacher card for the home page. The numeric values amount, distance, sex
 * and star are stored as strings: setters take a number and convert it with String.valueOf, and
 * getters parse it back, returning 0 when the text is null or empty. isCollect differs because it
 * is accepted as raw text, so bad input only fails later, when getIsCollect parses it.
 */
package com.lanvifen.app.api.data.homepage;

import android.text.TextUtils;

/**
 * 主页的陪学老师信息
 */
public class HPAccomTeacherInfo {

    /**
     * 陪学老师Id
     */
    private String accompanyId;
    /**
     * 价钱
     */
    private String amount;
    /**
     * 所在城市
     */
    private String city;
    /**
     * 距离多远
     */
    private String distance;
    /**
     * 标签 心理陪伴、智能陪伴、
     */
    private String tagValue;
    /**
     * 老师名字
     */
    private String itemName;
    /**
     * 头像地址
     */
    private String logoPath;
    /**
     * 老师的性别
     */
    private String sex;
    /**
     * 老师的星级
     */
    private String star;
    /**
     * Unlike the other numeric fields, this one is filled with unchecked text straight from
     * setIsCollect.
     */
    private String isCollect;

    public void setAccompanyId(String accompanyId) {
        this.accompanyId = accompanyId;
    }

    public void setAmount(int amount) {
        // For example, setAmount(150) stores "150", and getAmount parses it back to 150.
        this.amount = String.valueOf(amount);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistance(double distance) {
        // String.valueOf(double) always writes a decimal form, so 2 becomes "2.0", which
        // getDistance parses back to 2.0.
        this.distance = String.valueOf(distance);
    }


    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setSex(int sex) {
        this.sex = String.valueOf(sex);
    }

    public void setStar(int star) {
        this.star = String.valueOf(star);
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getAccompanyId() {
        return accompanyId;
    }

    public int getAmount() {
        // TextUtils.isEmpty covers both null and "", so an unset amount reads as 0 instead of
        // throwing.
        return TextUtils.isEmpty(amount) ? 0 : Integer.parseInt(amount);
    }

    public String getCity() {
        return city;
    }

    public double getDistance() {
        return TextUtils.isEmpty(distance) ? 0 : Double.parseDouble(distance);
    }


    public String getItemName() {
        return itemName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public int getSex() {
        return TextUtils.isEmpty(sex) ? 0 : Integer.parseInt(sex);
    }

    public float getStar() {
        // star is set from an int but read as a float, so setStar(4) stores "4" and getStar
        // returns 4.0f.
        return TextUtils.isEmpty(star) ? 0 : Float.parseFloat(star);
    }

    public String getTagValue() {
        return tagValue;
    }

    public int getIsCollect() {
        // "1" gives 1 and null gives 0, but non-numeric text such as "true" makes Integer.parseInt
        // throw NumberFormatException.
        return TextUtils.isEmpty(isCollect) ? 0 : Integer.parseInt(isCollect);
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
