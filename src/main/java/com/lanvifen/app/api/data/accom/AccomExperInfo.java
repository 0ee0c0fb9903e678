/*
 * Holds one experience record that can be sent through a Parcel. Numeric fields are stored as
 * strings, so writeToParcel writes every field with writeString except the photo list.
 */
package com.lanvifen.app.api.data.accom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 老师学员期待体验
 * <p/>
 * createTime//创建日期 <br>
 * isPoint//是否采点 <br>
 * photos//照片集合 <br>
 * points//点数 <br>
 * remark//描述 <br>
 */

public class AccomExperInfo implements Parcelable {

    private String createTime;
    private String id;
    private String isPoint;
    private List<String> photos;
    private String points;
    private String remark;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * isPoint and points are converted to text when set and parsed back by their getters.
     */
    public void setIsPoint(int isPoint) {
        this.isPoint = String.valueOf(isPoint);
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setPoints(int points) {
        this.points = String.valueOf(points);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsPoint() {
        // Unset values read as 0. For example, setIsPoint(1) stores "1" and getIsPoint returns 1.
        return TextUtils.isEmpty(isPoint) ? 0 : Integer.parseInt(isPoint);
    }

    public int getPoints() {
        return TextUtils.isEmpty(points) ? 0 : Integer.parseInt(points);
    }

    public String getRemark() {
        return remark;
    }

    public AccomExperInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back by position, so the write order (createTime, id, isPoint, photos,
        // points, remark) must match the reads in the Parcel constructor exactly.
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.isPoint);
        dest.writeStringList(this.photos);
        dest.writeString(this.points);
        dest.writeString(this.remark);
    }

    protected AccomExperInfo(Parcel in) {
        this.createTime = in.readString();
        this.id = in.readString();
        this.isPoint = in.readString();
        // The photo list comes back as a new list built from the parcel, not the sender's list
        // object.
        this.photos = in.createStringArrayList();
        this.points = in.readString();
        this.remark = in.readString();
    }

    /**
     * Used by Android to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AccomExperInfo> CREATOR = new Parcelable.Creator<AccomExperInfo>() {
        @Override
        public AccomExperInfo createFromParcel(Parcel source) {
            return new AccomExperInfo(source);
        }

        @Override
        public AccomExperInfo[] newArray(int size) {
            return new AccomExperInfo[size];
        }
    };
}
