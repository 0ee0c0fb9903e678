/*
 * An offline course record with its place, teacher, price and two logo paths. amount is parsed to
 * double, and isOff and isPublic to int, on every getter call.
 */
package com.lanvifen.app.api.data.course;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class OfflineInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String amount;

    /**
     * For example, "120" gives 120.0, and the string in the field stays unchanged.
     */
    public double getAmount() {
        return NumUtils.getValueDouble(amount);
    }

    private String city;

    public String getCity() {
        return city;
    }

    private String district;

    public String getDistrict() {
        return district;
    }

    private String isOff;

    public int getIsOff() {
        return NumUtils.getValueInt(isOff);
    }

    private String isPublic;

    public int getIsPublic() {
        return NumUtils.getValueInt(isPublic);
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    /**
     * A second image path kept next to logoPath; this class does not choose between the two.
     */
    private String logoPath2;

    public String getLogoPath2() {
        return logoPath2;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    private String province;

    public String getProvince() {
        return province;
    }

    private String registerDate;

    public String getRegisterDate() {
        return registerDate;
    }

    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
