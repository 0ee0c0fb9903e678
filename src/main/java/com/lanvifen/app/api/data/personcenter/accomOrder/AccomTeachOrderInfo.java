/*
 * Carries one teaching order record (amounts, address, contact, teaching times, teacher id, state)
 * as plain fields with getters and setters, and lets it be passed between Android components as a
 * Parcelable. writeToParcel writes all sixteen fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. Amounts are kept as
 * the strings they were set with; only orderAmount becomes a number, and only when getOrderAmount
 * is called.
 */
package com.lanvifen.app.api.data.personcenter.accomOrder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AccomTeachOrderInfo implements Parcelable {
    private String actualAmount;
    private String address;
    /**
     * Held as int, unlike the surrounding text fields, so it travels through writeInt/readInt; an
     * instance whose value was never set reads 0.
     */
    private int commtents;
    private String createTime;
    private String id;
    private String itemName;
    private String logoPath;
    /**
     * Stored as text through setOrderAmount but exposed as a double by getOrderAmount, so this
     * field's getter and setter use different types.
     */
    private String orderAmount;
    private String phone;
    private String star;
    private int state;
    private String teachEnd;
    private String teachStart;
    private String teachTheme;
    private String teachTimes;
    private String teacherId;

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCommtents() {
        return commtents;
    }

    public void setCommtents(int commtents) {
        this.commtents = commtents;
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

    /**
     * Returns 0 when the stored text is null or empty, otherwise parses it, so "25.50" gives 25.5.
     * Text that is not a number throws NumberFormatException here, at read time, not when it was
     * set.
     */
    public double getOrderAmount() {
        return TextUtils.isEmpty(orderAmount) ? 0 : Double.parseDouble(orderAmount);
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTeachEnd() {
        return teachEnd;
    }

    public void setTeachEnd(String teachEnd) {
        this.teachEnd = teachEnd;
    }

    public String getTeachStart() {
        return teachStart;
    }

    public void setTeachStart(String teachStart) {
        this.teachStart = teachStart;
    }

    public String getTeachTheme() {
        return teachTheme;
    }

    public void setTeachTheme(String teachTheme) {
        this.teachTheme = teachTheme;
    }

    public String getTeachTimes() {
        return teachTimes;
    }

    public void setTeachTimes(String teachTimes) {
        this.teachTimes = teachTimes;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actualAmount);
        dest.writeString(this.address);
        dest.writeInt(this.commtents);
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.itemName);
        dest.writeString(this.logoPath);
        dest.writeString(this.orderAmount);
        dest.writeString(this.phone);
        dest.writeString(this.star);
        dest.writeInt(this.state);
        dest.writeString(this.teachEnd);
        dest.writeString(this.teachStart);
        dest.writeString(this.teachTheme);
        dest.writeString(this.teachTimes);
        dest.writeString(this.teacherId);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument constructor; it leaves every field null or 0 for the setters to fill.
     */
    public AccomTeachOrderInfo() {
    }

    /**
     * Mirrors writeToParcel step for step; a string written as null comes back as null.
     */
    protected AccomTeachOrderInfo(Parcel in) {
        this.actualAmount = in.readString();
        this.address = in.readString();
        this.commtents = in.readInt();
        this.createTime = in.readString();
        this.id = in.readString();
        this.itemName = in.readString();
        this.logoPath = in.readString();
        this.orderAmount = in.readString();
        this.phone = in.readString();
        this.star = in.readString();
        this.state = in.readInt();
        this.teachEnd = in.readString();
        this.teachStart = in.readString();
        this.teachTheme = in.readString();
        this.teachTimes = in.readString();
        this.teacherId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<AccomTeachOrderInfo> CREATOR = new Parcelable.Creator<AccomTeachOrderInfo>() {
        @Override
        public AccomTeachOrderInfo createFromParcel(Parcel source) {
            return new AccomTeachOrderInfo(source);
        }

        @Override
        public AccomTeachOrderInfo[] newArray(int size) {
            return new AccomTeachOrderInfo[size];
        }
    };
}
