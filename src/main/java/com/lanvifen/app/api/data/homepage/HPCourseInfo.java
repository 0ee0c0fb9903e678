/*
 * Holds one home-page course entry, mostly location, contact, teacher and date fields kept as
 * plain strings. The flags isPublic and isOff are stored as text, and their getters parse them
 * back to an int, reading null or empty as 0. The field docs define 0 as private and as "no".
 * amount differs: it is set from an int, but getAmount returns the stored string unparsed, so
 * callers get text or null rather than a number.
 */
package com.lanvifen.app.api.data.homepage;

import android.text.TextUtils;

/**
 * 主页的课程信息
 */
public class HPCourseInfo {
    /**
     * 课程地址
     */
    private String address;
    /**
     * 课程价钱
     */
    private String amount;
    /**
     * 所在城市
     */
    private String city;
    /**
     * 所在区域
     */
    private String district;
    /**
     * 课程Id
     */
    private String id;
    /**
     * 是否公立，0：私立，1：公立
     */
    private String isPublic;
    /**
     * 课程名
     */
    private String itemName;
    /**
     * 图片地址
     */
    private String logoPath;
    /**
     * 电话号码
     */
    private String phone;
    /**
     * 所在省
     */
    private String province;
    /**
     * 报名日期
     */
    private String registerDate;
    /**
     * 老师Id
     */
    private String teacherId;
    /**
     * 老师名字
     */
    private String teacherName;
    /**
     * 课程类型
     */
    private String typeName;

    /**
     * 0--否，1--是
     */
    private String isOff;
    /**
     * 第二个图片地址
     */
    private String logoPath2;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(int amount) {
        // setAmount(99) stores "99"; there is no parsing getter for it, so callers handle any
        // number formatting.
        this.amount = String.valueOf(amount);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublic(int isPublic) {
        // The field doc allows only 0 or 1, but any int is stored as given and comes back
        // unchanged from getIsPublic.
        this.isPublic = String.valueOf(isPublic);
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        // Returns null if setAmount was never called.
        return amount;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getId() {
        return id;
    }

    public int getIsPublic() {
        // An unset isPublic reads as 0, which the field doc defines as private.
        return TextUtils.isEmpty(isPublic) ? 0 : Integer.parseInt(isPublic);
    }

    public String getItemName() {
        return itemName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getIsOff() {
        // isOff arrives as raw text through setIsOff, so "1" reads as 1 and null or "" as 0, while
        // non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(isOff) ? 0 : Integer.parseInt(isOff);
    }

    public void setIsOff(String isOff) {
        this.isOff = isOff;
    }

    public String getLogoPath2() {
        // A second image path, independent of logoPath; neither one falls back to the other.
        return logoPath2;
    }

    public void setLogoPath2(String logoPath2) {
        this.logoPath2 = logoPath2;
    }
}
