/*
 * Bank account details from the server. It is Parcelable, and the parcel holds one string: the
 * Gson JSON of all four fields.
 */
package com.lanvifen.app.api.data.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class BankInfo implements Parcelable {

    private String acountName;

    public String getAcountName() {
        return acountName;
    }

    public void setAcountName(String acountName) {
        this.acountName = acountName;
    }

    private String bankAddress;

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /** Parcelable: 以 JSON 文本写入, 与接口数据同一格式 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. The object is written as a single JSON string, which createFromParcel
        // reads back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            // Gson builds a new BankInfo from that string, and any field missing from the JSON
            // stays null.
            return new Gson().fromJson(source.readString(), BankInfo.class);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
