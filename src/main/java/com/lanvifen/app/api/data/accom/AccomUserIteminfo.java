/*
 * Holds one user item for a list. Numeric values are stored as strings and parsed back by typed
 * getters that return zero when unset. It can travel through a Parcel, writing all twelve string
 * fields in a fixed order that the Parcel constructor reads back in the same order.
 */
package com.lanvifen.app.api.data.accom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 陪伴玩(模块) Home列表<br>
 * counts//点击数<br>
 * distance // 距离<br>
 * id//id<br>
 * isCollect//收藏状态(1 已收藏；0 未收藏)<br>
 * itemName//名称<br>
 * logoPath//头像<br>
 * sex//性别<br>
 * tagvalue//标签<br>
 * teacherLevel//教师等级 <br>
 */

public class AccomUserIteminfo implements Parcelable {

    private String city;
    private String counts;
    private String id;
    private String isCollect;
    private String itemName;
    private String logoPath;
    private String sex;
    private String tagvalue;
    private String teacherLevel;
    private String latitude;
    private String longitude;
    /**
     * distance is set from outside; this class does not compute it from latitude and longitude.
     */
    private String distance;

    public AccomUserIteminfo() {
    }

    /**
     * Integer values are kept as decimal text, e.g. 12 becomes "12".
     */
    public void setCounts(int counts) {
        this.counts = String.valueOf(counts);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = String.valueOf(isCollect);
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

    public void setTagvalue(String tagvalue) {
        this.tagvalue = tagvalue;
    }

    /**
     * The float is stored as text such as "4.5". getTeacherLevel parses it back and gives 0 when
     * unset.
     */
    public void setTeacherLevel(float teacherLevel) {
        this.teacherLevel = String.valueOf(teacherLevel);
    }

    public int getCounts() {
        return TextUtils.isEmpty(counts) ? 0 : Integer.parseInt(counts);
    }

    public String getId() {
        return id;
    }

    public int getIsCollect() {
        // Unset reads as 0, and a stored "1" gives 1.
        return TextUtils.isEmpty(isCollect) ? 0 : Integer.parseInt(isCollect);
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

    public String getTagvalue() {
        return tagvalue;
    }

    public float getTeacherLevel() {
        return TextUtils.isEmpty(teacherLevel) ? 0 : Float.parseFloat(teacherLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (counts, distance, id and so on, with city last) differs from the field
        // declarations, and the Parcel constructor must mirror it. A new field must be added at
        // the same position in both.
        dest.writeString(this.counts);
        dest.writeString(this.distance);
        dest.writeString(this.id);
        dest.writeString(this.isCollect);
        dest.writeString(this.itemName);
        dest.writeString(this.logoPath);
        dest.writeString(this.sex);
        dest.writeString(this.tagvalue);
        dest.writeString(this.teacherLevel);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.city);
    }

    protected AccomUserIteminfo(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. A mismatch would shift every later value
        // into the wrong field.
        this.counts = in.readString();
        this.distance = in.readString();
        this.id = in.readString();
        this.isCollect = in.readString();
        this.itemName = in.readString();
        this.logoPath = in.readString();
        this.sex = in.readString();
        this.tagvalue = in.readString();
        this.teacherLevel = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.city = in.readString();
    }

    public static final Parcelable.Creator<AccomUserIteminfo> CREATOR = new Parcelable.Creator<AccomUserIteminfo>() {
        @Override
        public AccomUserIteminfo createFromParcel(Parcel source) {
            return new AccomUserIteminfo(source);
        }

        @Override
        public AccomUserIteminfo[] newArray(int size) {
            return new AccomUserIteminfo[size];
        }
    };

    /**
     * Doubles become text via String.valueOf, so 31.5 is stored as "31.5" and read back by
     * getLatitude.
     */
    public void setLatitude(double latitude) {
        this.latitude = String.valueOf(latitude);
    }

    public void setLongitude(double longitude) {
        this.longitude = String.valueOf(longitude);
    }

    public double getLatitude() {
        // Unset coordinates read as 0.0, which cannot be told apart from a real 0.0.
        return TextUtils.isEmpty(latitude) ? 0.0 : Double.parseDouble(latitude);
    }

    public double getLongitude() {
        return TextUtils.isEmpty(longitude) ? 0.0 : Double.parseDouble(longitude);
    }

    public void setDistance(double distance) {
        this.distance = String.valueOf(distance);
    }

    public double getDistance() {
        return TextUtils.isEmpty(distance) ? 0.0 : Double.parseDouble(distance);
    }

    public String getCity() {
        return city;
    }

    /**
     * city is a plain string with no conversion, and it is written last in the Parcel.
     */
    public void setCity(String city) {
        this.city = city;
    }

}
