/*
 * Carries one news entry for display and can be passed between Android components as a Parcelable.
 * Every field is stored as a String. The counter and flag getters (counts, isCollect, isPoint,
 * isQuality, isTop, likes, numbers) parse to int and return 0 for null or empty text, while the
 * int setters store the number's text. writeToParcel and the Parcel constructor move the raw
 * strings in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.lanvifen.app.api.data.community;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Description：首页小编精选数据
 */
public class NewsInfo implements Parcelable {

    private String counts;
    private String createTime;
    private String id;
    private String isCollect;
    private String isPoint;
    private String isQuality;
    private String isTop;
    private String likes;
    private String logoPath;
    private String newsTag;
    private String numbers;
    private String title;

    public NewsInfo() {
    }

    public int getCounts() {
        return TextUtils.isEmpty(counts) ? 0 : Integer.parseInt(counts);
    }

    public void setCounts(int counts) {
        this.counts = String.valueOf(counts);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Flag values are read as ints, and a missing flag reads as 0, the same as an explicit "0".
     */
    public int getIsCollect() {
        return TextUtils.isEmpty(isCollect) ? 0 : Integer.parseInt(isCollect);
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = String.valueOf(isCollect);
    }

    public int getIsPoint() {
        return TextUtils.isEmpty(isPoint) ? 0 : Integer.parseInt(isPoint);
    }

    public void setIsPoint(int isPoint) {
        this.isPoint = String.valueOf(isPoint);
    }

    public int getIsQuality() {
        return TextUtils.isEmpty(isQuality) ? 0 : Integer.parseInt(isQuality);
    }

    public void setIsQuality(int isQuality) {
        this.isQuality = String.valueOf(isQuality);
    }

    public int getIsTop() {
        return TextUtils.isEmpty(isTop) ? 0 : Integer.parseInt(isTop);
    }

    public void setIsTop(int isTop) {
        this.isTop = String.valueOf(isTop);
    }

    public int getLikes() {
        return TextUtils.isEmpty(likes) ? 0 : Integer.parseInt(likes);
    }

    public void setLikes(int likes) {
        this.likes = String.valueOf(likes);
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getNewsTag() {
        return newsTag;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }

    public int getNumbers() {
        return TextUtils.isEmpty(numbers) ? 0 : Integer.parseInt(numbers);
    }

    public void setNumbers(int numbers) {
        this.numbers = String.valueOf(numbers);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Writes all twelve raw strings, nulls included, in field order; the Parcel constructor must
     * read them back in exactly this order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.counts);
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.isCollect);
        dest.writeString(this.isPoint);
        dest.writeString(this.isQuality);
        dest.writeString(this.isTop);
        dest.writeString(this.likes);
        dest.writeString(this.logoPath);
        dest.writeString(this.newsTag);
        dest.writeString(this.numbers);
        dest.writeString(this.title);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them, so any new field must go at the
     * same position in both methods.
     */
    protected NewsInfo(Parcel in) {
        this.counts = in.readString();
        this.createTime = in.readString();
        this.id = in.readString();
        this.isCollect = in.readString();
        this.isPoint = in.readString();
        this.isQuality = in.readString();
        this.isTop = in.readString();
        this.likes = in.readString();
        this.logoPath = in.readString();
        this.newsTag = in.readString();
        this.numbers = in.readString();
        this.title = in.readString();
    }

    /**
     * Android looks up this static CREATOR to unparcel the type; createFromParcel delegates to the
     * protected constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<NewsInfo> CREATOR = new Creator<NewsInfo>() {
        @Override
        public NewsInfo createFromParcel(Parcel source) {
            return new NewsInfo(source);
        }

        @Override
        public NewsInfo[] newArray(int size) {
            return new NewsInfo[size];
        }
    };
}
