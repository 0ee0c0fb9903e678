/*
 * Holds one community post or notice with its author, text, images and counters, and is Parcelable
 * so it can be handed between Android components. Most fields stay as the String they were filled
 * with. Only isPoint and likes have parsing getters, which return 0 for null or empty text, while
 * commentCounts is returned as raw text. writeToParcel and the Parcel constructor exchange the
 * fields in one shared order, with the image list written as a string list.
 */
package com.lanvifen.app.api.data.community;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 社区页面上集合的动态与公告
 */
public class NoticeOrDynamicInfo implements Parcelable {
    /**
     * Static CREATOR that Android uses to rebuild instances from a parcel through the protected
     * constructor; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<NoticeOrDynamicInfo> CREATOR = new Parcelable.Creator<NoticeOrDynamicInfo>() {

        @Override
        public NoticeOrDynamicInfo createFromParcel(Parcel source) {
            return new NoticeOrDynamicInfo(source);
        }

        @Override
        public NoticeOrDynamicInfo[] newArray(int size) {
            return new NoticeOrDynamicInfo[size];
        }
    };

    private String content;
    private String sendLogoPath;
    private String nickName;
    private String createTime;
    private String id;
    //列表上最赞数量
    private String likes;
    private List<String> logoPath;
    private String commentCounts;
    private String iconValue;
    private String isPoint;
    private String uid;

    public int getIsPoint() {
        return TextUtils.isEmpty(isPoint) ? 0 : Integer.parseInt(isPoint);
    }

    public void setIsPoint(int isPoint) {
        this.isPoint = String.valueOf(isPoint);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendLogoPath() {
        return sendLogoPath;
    }

    public void setSendLogoPath(String sendLogoPath) {
        this.sendLogoPath = sendLogoPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
     * getLikes and getLikesNum parse the same field the same way, so both return 0 for null or
     * empty text and both throw for non-numeric text.
     */
    public int getLikes() {
        return TextUtils.isEmpty(likes) ? 0 : Integer.parseInt(likes);
    }

    public int getLikesNum() {
        return TextUtils.isEmpty(likes) ? 0 : Integer.parseInt(likes);
    }

    /**
     * Unlike the other parsed field, likes is set as raw text, so any string can be stored here
     * and fails only when a getter parses it.
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    public List<String> getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(List<String> logoPath) {
        this.logoPath = logoPath;
    }

    /**
     * The comment count is kept and returned as text with no parsing, so a null value stays null.
     */
    public String getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(String commentCounts) {
        this.commentCounts = commentCounts;
    }

    public String getIconValue() {
        return iconValue;
    }

    public void setIconValue(String iconValue) {
        this.iconValue = iconValue;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public NoticeOrDynamicInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.sendLogoPath);
        dest.writeString(this.nickName);
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.likes);
        // writeStringList records a null list distinctly from an empty one, so a null logoPath
        // comes back as null.
        dest.writeStringList(this.logoPath);
        dest.writeString(this.commentCounts);
        dest.writeString(this.iconValue);
        dest.writeString(this.isPoint);
        dest.writeString(this.uid);
    }

    protected NoticeOrDynamicInfo(Parcel in) {
        this.content = in.readString();
        this.sendLogoPath = in.readString();
        this.nickName = in.readString();
        this.createTime = in.readString();
        this.id = in.readString();
        this.likes = in.readString();
        // createStringArrayList pairs with writeStringList and yields a new ArrayList, or null
        // when null was written.
        this.logoPath = in.createStringArrayList();
        this.commentCounts = in.readString();
        this.iconValue = in.readString();
        this.isPoint = in.readString();
        this.uid = in.readString();
    }
}
