/*
 * Holds one product entry with coupon figures, all kept as the text Gson decoded. It implements
 * Parcelable by writing itself as a single JSON string and rebuilding through Gson, so the parcel
 * and the API share one field-name format.
 */
package com.lanvifen.app.api.data.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ProductAndCoupon implements Parcelable {

    private String couponCounts;

    public String getCouponCounts() {
        return couponCounts;
    }

    private String couponValue;

    public String getCouponValue() {
        return couponValue;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    private String productId;

    public String getProductId() {
        return productId;
    }

    private String productName;

    public String getProductName() {
        return productName;
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes in as one string, and createFromParcel reads exactly one string
        // back, so both sides must change together.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ProductAndCoupon> CREATOR = new Creator<ProductAndCoupon>() {
        @Override
        public ProductAndCoupon createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), ProductAndCoupon.class);
        }

        @Override
        public ProductAndCoupon[] newArray(int size) {
            return new ProductAndCoupon[size];
        }
    };
}
