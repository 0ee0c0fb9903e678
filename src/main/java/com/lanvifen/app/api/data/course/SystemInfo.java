/*
 * Holds one system course entry decoded by Gson from same-named JSON keys, keeping every value as
 * text. getAmount, getBlueCurrencyRate and getIsOff turn that text into a double or int through
 * NumUtils each time they are called, so nothing is cached. Parcelable goes through one JSON
 * string written and read with Gson.
 */
package com.lanvifen.app.api.data.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lorvatia.library.utils.NumUtils;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class SystemInfo implements Parcelable {

    private String amount;

    /**
     * The text, e.g. "19.9", is handed to NumUtils.getValueDouble on each call, so callers get a
     * double and no getter exposes the raw text.
     */
    public double getAmount() {
        return NumUtils.getValueDouble(amount);
    }

    private String blueCurrencyRate;

    public int getBlueCurrencyRate() {
        return NumUtils.getValueInt(blueCurrencyRate);
    }

    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    private String courseRemark;

    public String getCourseRemark() {
        return courseRemark;
    }

    private String isOff;

    public int getIsOff() {
        return NumUtils.getValueInt(isOff);
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String logoPath2;

    public String getLogoPath2() {
        return logoPath2;
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<SystemInfo> CREATOR = new Creator<SystemInfo>() {
        @Override
        public SystemInfo createFromParcel(Parcel source) {
            // Reads back the one JSON string writeToParcel wrote; a field whose key is missing
            // keeps its Java default, which is null for these Strings.
            return new Gson().fromJson(source.readString(), SystemInfo.class);
        }

        @Override
        public SystemInfo[] newArray(int size) {
            return new SystemInfo[size];
        }
    };
}
