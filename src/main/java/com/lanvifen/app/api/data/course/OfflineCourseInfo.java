/*
 * An offline course from the server with its place, teacher, price and flags, made Parcelable by
 * writing its Gson JSON as one string. Text fields are returned as stored. amount,
 * blueCurrencyRate and the is* flags are parsed from text on each getter call.
 */
package com.lanvifen.app.api.data.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lorvatia.library.utils.NumUtils;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class OfflineCourseInfo implements Parcelable {

    private String id;

    public String getId() {
        return id;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    private String amount;

    /**
     * Read as a double; for example, "99.0" gives 99.0.
     */
    public double getAmount() {
        return NumUtils.getValueDouble(amount);
    }

    private String blueCurrencyRate;

    public int getBlueCurrencyRate() {
        return NumUtils.getValueInt(blueCurrencyRate);
    }

    private String city;

    public String getCity() {
        return city;
    }

    private String courseTypeId;

    public String getCourseTypeId() {
        return courseTypeId;
    }

    private String district;

    public String getDistrict() {
        return district;
    }

    /**
     * Flag stored as text. getIsCollection returns its int form, so callers compare it against
     * numbers, not strings.
     */
    private String isCollection;

    public int getIsCollection() {
        return NumUtils.getValueInt(isCollection);
    }

    /**
     * Works like isCollection: parsed to int on each getIsOffline call.
     */
    private String isOffline;

    public int getIsOffline() {
        return NumUtils.getValueInt(isOffline);
    }

    private String isPublic;

    public int getIsPublic() {
        return NumUtils.getValueInt(isPublic);
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    private String province;

    public String getProvince() {
        return province;
    }

    private String registerDate;

    public String getRegisterDate() {
        return registerDate;
    }

    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries the raw strings, not the parsed numbers, so a round trip keeps the
        // server's text exactly.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<OfflineCourseInfo> CREATOR = new Creator<OfflineCourseInfo>() {
        @Override
        public OfflineCourseInfo createFromParcel(Parcel source) {
            // Reads back the single string written above; Gson leaves any field missing from it
            // null.
            return new Gson().fromJson(source.readString(), OfflineCourseInfo.class);
        }

        @Override
        public OfflineCourseInfo[] newArray(int size) {
            return new OfflineCourseInfo[size];
        }
    };
}
