/*
 * Holds one course record from the API; Gson fills the text fields by name, and getRecordType
 * parses its stored text with NumUtils on each call. Parcelable works through JSON: the object is
 * serialized to one string and decoded again, so new fields travel without touching the parcel
 * code.
 */
package com.lanvifen.app.api.data.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lorvatia.library.utils.NumUtils;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class SysCourseInfo implements Parcelable {

    private String amount;

    public String getAmount() {
        return amount;
    }

    private String courseGroup;

    public String getCourseGroup() {
        return courseGroup;
    }

    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String recordType;

    public int getRecordType() {
        return NumUtils.getValueInt(recordType);
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Static fields such as CREATOR are skipped by Gson's defaults, so only the record's own
        // fields land in the string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<SysCourseInfo> CREATOR = new Creator<SysCourseInfo>() {
        @Override
        public SysCourseInfo createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), SysCourseInfo.class);
        }

        @Override
        public SysCourseInfo[] newArray(int size) {
            return new SysCourseInfo[size];
        }
    };
}
