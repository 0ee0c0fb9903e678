/*
 * Holds one entry of a teacher list as six nullable strings with getters and setters, and lets the
 * entry travel between Android components in a Parcel. writeToParcel and the Parcel constructor
 * must stay in lockstep: both handle id, itemName, logoPath, itemRemark, teacherLevel and
 * itemTheme in that order. CREATOR is what the platform uses to rebuild instances from that
 * stream.
 */
package com.lanvifen.app.api.data.famousteacher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 名师列表
 */
public class TeacherListInfo implements Parcelable {
    /**
     * 内容id
     */
    private String id;
    /**
     * 内容名称
     */
    private String itemName;
    /**
     * 图片
     */
    private String logoPath;
    /**
     * 内容备注
     */
    private String itemRemark;
    /**
     * 老师级别
     */
    private String teacherLevel;
    /**
     * 人物主题
     */
    private String itemTheme;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public String getTeacherLevel() {
        return teacherLevel;
    }

    public void setTeacherLevel(String teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    public String getItemTheme() {
        return itemTheme;
    }

    public void setItemTheme(String itemTheme) {
        this.itemTheme = itemTheme;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special content flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, so adding or reordering a field needs the same change in
        // the Parcel constructor, or every later field is read into the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.itemName);
        dest.writeString(this.logoPath);
        dest.writeString(this.itemRemark);
        dest.writeString(this.teacherLevel);
        dest.writeString(this.itemTheme);
    }

    /**
     * Leaves every field null until the setters run.
     */
    public TeacherListInfo() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; Parcel's writeString
     * and readString keep null, so unset fields come back as null.
     */
    protected TeacherListInfo(Parcel in) {
        this.id = in.readString();
        this.itemName = in.readString();
        this.logoPath = in.readString();
        this.itemRemark = in.readString();
        this.teacherLevel = in.readString();
        this.itemTheme = in.readString();
    }

    /**
     * The Parcelable contract requires a public static field with exactly this name, which
     * rebuilds single objects through the protected constructor and allocates typed arrays.
     */
    public static final Parcelable.Creator<TeacherListInfo> CREATOR = new Parcelable.Creator<TeacherListInfo>() {
        @Override
        public TeacherListInfo createFromParcel(Parcel source) {
            return new TeacherListInfo(source);
        }

        @Override
        public TeacherListInfo[] newArray(int size) {
            return new TeacherListInfo[size];
        }
    };
}
