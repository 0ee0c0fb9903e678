/*
 * Holds one delivery address decoded by Gson, with the province, city, district and street parts
 * kept apart as text. isDefault and price are stored as text and turned into an int and a double
 * by NumUtils each time their getters run.
 */
package com.lanvifen.app.api.data.personcenter;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ReceiptAddressInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    private String city;

    public String getCity() {
        return city;
    }

    private String district;

    public String getDistrict() {
        return district;
    }

    private String isDefault;

    /**
     * Returns an int, so callers test the default flag numerically, not as text.
     */
    public int getIsDefault() {
        return NumUtils.getValueInt(isDefault);
    }

    private String name;

    public String getName() {
        return name;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    private String price;

    public double getPrice() {
        return NumUtils.getValueDouble(price);
    }

    private String province;

    public String getProvince() {
        return province;
    }
}
