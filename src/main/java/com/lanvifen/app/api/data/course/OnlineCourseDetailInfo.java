/*
 * Describes one online course with its price, teacher, video and purchase state, and can be sent
 * between Android components as a Parcelable. All fields are kept as Strings. The numeric getters
 * parse them and give 0 for null or empty text, and the numeric setters store the number's text.
 * getLinkType is the one derived value, combining linkType with the video link. writeToParcel and
 * the Parcel constructor move all eighteen fields in the same fixed order.
 */
package com.lanvifen.app.api.data.course;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OnlineCourseDetailInfo implements Parcelable {

    private String acount;
    private String amount;
    private String blueCurrencyRate;
    private String buyFlag;
    private String id;
    private String introductionLink;
    private String isPublic;
    private String itemName;
    private String itemRemark;
    private String logoPath;
    private String teacherId;
    private String teacherLogoPath;
    private String teacherName;
    private String teacherRemark;
    private String vedioLength;
    private String vedioLink;
    private String vedioPalys;
    //使用那个播放器判断来此标志
    private String linkType;

    public int getAcount() {
        return TextUtils.isEmpty(acount) ? 0 : Integer.parseInt(acount);
    }

    public void setAcount(int acount) {
        this.acount = String.valueOf(acount);
    }

    /**
     * Amount parses as a double: setAmount(9.9) stores "9.9" and reads back 9.9, while an empty
     * amount reads as 0.0.
     */
    public double getAmount() {
        return TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
    }

    public void setAmount(double amount) {
        this.amount = String.valueOf(amount);
    }

    /**
     * The rate is parsed as an int, so a decimal rate such as "1.5" makes this getter throw
     * NumberFormatException.
     */
    public int getBlueCurrencyRate() {
        return TextUtils.isEmpty(blueCurrencyRate) ? 0 : Integer.parseInt(blueCurrencyRate);
    }

    public void setBlueCurrencyRate(int blueCurrencyRate) {
        this.blueCurrencyRate = String.valueOf(blueCurrencyRate);
    }

    /**
     * A missing buy flag reads as 0, the same as an explicit "0".
     */
    public int getBuyFlag() {
        return TextUtils.isEmpty(buyFlag) ? 0 : Integer.parseInt(buyFlag);
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = String.valueOf(buyFlag);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroductionLink() {
        return introductionLink;
    }

    public void setIntroductionLink(String introductionLink) {
        this.introductionLink = introductionLink;
    }

    public int getIsPublic() {
        return TextUtils.isEmpty(isPublic) ? 0 : Integer.parseInt(isPublic);
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = String.valueOf(isPublic);
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherLogoPath() {
        return teacherLogoPath;
    }

    public void setTeacherLogoPath(String teacherLogoPath) {
        this.teacherLogoPath = teacherLogoPath;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherRemark() {
        return teacherRemark;
    }

    public void setTeacherRemark(String teacherRemark) {
        this.teacherRemark = teacherRemark;
    }

    /**
     * The video length is returned as raw text with no parsing or unit conversion.
     */
    public String getVedioLength() {
        return vedioLength;
    }

    public void setVedioLength(String vedioLength) {
        this.vedioLength = vedioLength;
    }

    public String getVedioLink() {
        return vedioLink;
    }

    public void setVedioLink(String vedioLink) {
        this.vedioLink = vedioLink;
    }

    public int getVedioPalys() {
        return TextUtils.isEmpty(vedioPalys) ? 0 : Integer.parseInt(vedioPalys);
    }

    public void setVedioPalys(int vedioPalys) {
        this.vedioPalys = String.valueOf(vedioPalys);
    }

    /**
     * Returns 0 whenever linkType is null or empty, without looking at the link. Otherwise a video
     * link containing "youku.com" forces 2, and linkType is parsed only when the link does not
     * match. For example, linkType "1" with such a link gives 2, linkType null with the same link
     * gives 0, and linkType "3" with any other link or a null link gives 3. Because the link check
     * comes first, a non-numeric linkType does not throw when the link matches.
     */
    public int getLinkType() {
        return TextUtils.isEmpty(linkType) ? 0 : vedioLink != null && vedioLink.contains("youku.com") ? 2 : Integer.parseInt(linkType);
    }

    /**
     * Unlike the int setters, this stores raw text, and the text is only validated when
     * getLinkType parses it.
     */
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighteen raw strings in field order, nulls included; the Parcel constructor must
     * read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.acount);
        dest.writeString(this.amount);
        dest.writeString(this.blueCurrencyRate);
        dest.writeString(this.buyFlag);
        dest.writeString(this.id);
        dest.writeString(this.introductionLink);
        dest.writeString(this.isPublic);
        dest.writeString(this.itemName);
        dest.writeString(this.itemRemark);
        dest.writeString(this.logoPath);
        dest.writeString(this.teacherId);
        dest.writeString(this.teacherLogoPath);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherRemark);
        dest.writeString(this.vedioLength);
        dest.writeString(this.vedioLink);
        dest.writeString(this.vedioPalys);
        dest.writeString(this.linkType);
    }

    /**
     * Mirrors writeToParcel position for position, so a field added to one method but not the
     * other shifts every later value.
     */
    protected OnlineCourseDetailInfo(Parcel in) {
        this.acount = in.readString();
        this.amount = in.readString();
        this.blueCurrencyRate = in.readString();
        this.buyFlag = in.readString();
        this.id = in.readString();
        this.introductionLink = in.readString();
        this.isPublic = in.readString();
        this.itemName = in.readString();
        this.itemRemark = in.readString();
        this.logoPath = in.readString();
        this.teacherId = in.readString();
        this.teacherLogoPath = in.readString();
        this.teacherName = in.readString();
        this.teacherRemark = in.readString();
        this.vedioLength = in.readString();
        this.vedioLink = in.readString();
        this.vedioPalys = in.readString();
        this.linkType = in.readString();
    }

    /**
     * Static CREATOR that Android uses to recreate instances; it delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<OnlineCourseDetailInfo> CREATOR = new Parcelable.Creator<OnlineCourseDetailInfo>() {
        @Override
        public OnlineCourseDetailInfo createFromParcel(Parcel source) {
            return new OnlineCourseDetailInfo(source);
        }

        @Override
        public OnlineCourseDetailInfo[] newArray(int size) {
            return new OnlineCourseDetailInfo[size];
        }
    };
}
