/*
 * Community details from the server, made Parcelable through a single Gson JSON string. photos is
 * a list that Gson fills from a JSON array.
 */
package com.lanvifen.app.api.data.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CommunityInfo implements Parcelable {

    private String id;

    public String getId() {
        return id;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    private String counts;

    public String getCounts() {
        return counts;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String members;

    public String getMembers() {
        return members;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    /**
     * The getter returns the stored list itself, not a copy. It is null when the JSON had no
     * photos field.
     */
    private List<String> photos;

    public List<String> getPhotos() {
        return photos;
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, photos included, goes into the parcel as one JSON string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CommunityInfo> CREATOR = new Creator<CommunityInfo>() {
        @Override
        public CommunityInfo createFromParcel(Parcel source) {
            // Reads back that one string. The static CREATOR is not part of the JSON because Gson
            // skips static fields.
            return new Gson().fromJson(source.readString(), CommunityInfo.class);
        }

        @Override
        public CommunityInfo[] newArray(int size) {
            return new CommunityInfo[size];
        }
    };
}
