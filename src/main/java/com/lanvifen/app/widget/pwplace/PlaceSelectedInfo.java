/*
 * Parcelable value object that holds the chosen province, city and area names together with their
 * list indices; the place picker popup fills it and hands it to its listener.
 */
package com.lanvifen.app.widget.pwplace;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * class : PlaceSelectedInfo
 */

public class PlaceSelectedInfo implements Parcelable {

    /**
     * Names start empty and indices start at 0, so a fresh instance points at the first entry of
     * each list with no name yet.
     */
    private String province = "";
    private String city = "";
    private String area = "";

    private int selectProvince = 0;
    private int selectCity = 0;
    private int selectArea = 0;

    public PlaceSelectedInfo() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, three strings and then
     * three ints; changing either method alone misreads every later field.
     */
    protected PlaceSelectedInfo(Parcel in) {
        province = in.readString();
        city = in.readString();
        area = in.readString();

        selectProvince = in.readInt();
        selectCity = in.readInt();
        selectArea = in.readInt();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getSelectProvince() {
        return selectProvince;
    }

    public void setSelectProvince(int selectProvince) {
        this.selectProvince = selectProvince;
    }

    public int getSelectCity() {
        return selectCity;
    }

    public void setSelectCity(int selectCity) {
        this.selectCity = selectCity;
    }

    public int getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(int selectArea) {
        this.selectArea = selectArea;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeInt(selectProvince);
        dest.writeInt(selectCity);
        dest.writeInt(selectArea);
    }

    /**
     * Required static field through which Android rebuilds instances from a Parcel.
     */
    public static final Creator<PlaceSelectedInfo> CREATOR = new Creator<PlaceSelectedInfo>() {
        @Override
        public PlaceSelectedInfo createFromParcel(Parcel source) {
            return new PlaceSelectedInfo(source);
        }

        @Override
        public PlaceSelectedInfo[] newArray(int size) {
            return new PlaceSelectedInfo[size];
        }
    };
}
