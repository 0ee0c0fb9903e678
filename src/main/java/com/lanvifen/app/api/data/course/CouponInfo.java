/*
 * A coupon from the server, made Parcelable through its Gson JSON string. discountAmount is kept
 * as text, while discountAmountValue and typeValue are parsed to numbers on each call.
 */
package com.lanvifen.app.api.data.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lorvatia.library.utils.NumUtils;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CouponInfo implements Parcelable {

    private String id;

    public String getId() {
        return id;
    }

    private String discountAmount;

    public String getDiscountAmount() {
        return discountAmount;
    }

    private String discountAmountValue;

    public double getDiscountAmountValue() {
        // Parses the text through NumUtils.getValueDouble on each call; for example, "5.5" gives
        // 5.5.
        return NumUtils.getValueDouble(discountAmountValue);
    }

    private String typeValue;

    public int getTypeValue() {
        return NumUtils.getValueInt(typeValue);
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw strings, so the parsed values are not stored in the parcel.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), CouponInfo.class);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
