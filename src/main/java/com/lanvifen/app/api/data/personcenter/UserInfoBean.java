/*
 * Holds a user profile decoded by Gson: identity, contact, address, currency balances, position
 * lists and review state, all text except three String lists. Setters exist only for city,
 * district, province, sex, logoPath and both ID photos, so those are the values code may change
 * after decoding. Parcelable goes through Gson as one JSON string, so those edits and every other
 * field survive a trip through a Parcel.
 */
package com.lanvifen.app.api.data.personcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class UserInfoBean implements Parcelable {

    private String id;

    public String getId() {
        return id;
    }

    private String blueCurrency;

    public String getBlueCurrency() {
        return blueCurrency;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Decoded from a JSON array of strings; null, not empty, when the key is absent, and the
     * getter hands out this same list.
     */
    private List<String> directArea;

    public List<String> getDirectArea() {
        return directArea;
    }

    private String district;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    private List<String> dnPosition;

    public List<String> getDnPosition() {
        return dnPosition;
    }

    private String dueDate;

    public String getDueDate() {
        return dueDate;
    }

    private List<String> grPosition;

    public List<String> getGrPosition() {
        return grPosition;
    }

    private String idCard;

    public String getIdCard() {
        return idCard;
    }

    private String idPhotoBack;

    public String getIdPhotoBack() {
        return idPhotoBack;
    }

    public void setIdPhotoBack(String idPhotoBack) {
        this.idPhotoBack = idPhotoBack;
    }

    private String idPhotoFront;

    public String getIdPhotoFront() {
        return idPhotoFront;
    }

    public void setIdPhotoFront(String idPhotoFront) {
        this.idPhotoFront = idPhotoFront;
    }

    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    private String mail;

    public String getMail() {
        return mail;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    private String position;

    public String getPosition() {
        return position;
    }

    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    private String realName;

    public String getRealName() {
        return realName;
    }

    /**
     * Balances such as blueCurrency and redCurrency stay text; no getter parses them.
     */
    private String redCurrency;

    public String getRedCurrency() {
        return redCurrency;
    }

    private String rejectReason;

    public String getRejectReason() {
        return rejectReason;
    }

    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    private String staffPosition;

    public String getStaffPosition() {
        return staffPosition;
    }

    private String state;

    public String getState() {
        return state;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    private String wechat;

    public String getWechat() {
        return wechat;
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-static, non-transient field and omits nulls by default, so
        // decoding restores absent keys as null, just like a fresh API decode.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            // writeToParcel writes exactly one string and this reads exactly one, so any extra
            // parcel write must be added to both in the same order.
            return new Gson().fromJson(source.readString(), UserInfoBean.class);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until the caller fills them.
            return new UserInfoBean[size];
        }
    };
}
