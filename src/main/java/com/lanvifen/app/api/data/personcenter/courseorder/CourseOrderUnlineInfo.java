/*
 * Holds one offline course order read from a JSON reply. isUse and validationTime are converted to
 * numbers in their getters. The object is passed through a Parcel as one Gson JSON string, so
 * writing and reading stay symmetric as long as both sides use the same Gson field mapping.
 */
package com.lanvifen.app.api.data.personcenter.courseorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lorvatia.library.utils.NumUtils;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CourseOrderUnlineInfo implements Parcelable {

    private String address;

    public String getAddress() {
        return address;
    }

    private String courseCode;

    public String getCourseCode() {
        return courseCode;
    }

    private String courseGroup;

    public String getCourseGroup() {
        return courseGroup;
    }

    private String isUse;

    /**
     * Parsed through NumUtils on every read, so the field keeps the reply's text.
     */
    public int getIsUse() {
        return NumUtils.getValueInt(isUse);
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String originAmount;

    public String getOriginAmount() {
        return originAmount;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    private String registerDate;

    public String getRegisterDate() {
        return registerDate;
    }

    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    private String validationTime;

    /**
     * Returned as a long, which leaves room for values past the int range.
     */
    public long getValidationTime() {
        return NumUtils.getValueLong(validationTime);
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        // No special parcel contents such as file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes out as a single JSON string. A field added later is carried
        // automatically, with no change to this method.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CourseOrderUnlineInfo> CREATOR = new Creator<CourseOrderUnlineInfo>() {
        @Override
        public CourseOrderUnlineInfo createFromParcel(Parcel source) {
            // Reads back exactly the one string written above and rebuilds a fresh instance with
            // Gson, so the read order can only stay in step with the write.
            return new Gson().fromJson(source.readString(), CourseOrderUnlineInfo.class);
        }

        @Override
        public CourseOrderUnlineInfo[] newArray(int size) {
            // Only allocates the array. Android fills the slots itself.
            return new CourseOrderUnlineInfo[size];
        }
    };
}
