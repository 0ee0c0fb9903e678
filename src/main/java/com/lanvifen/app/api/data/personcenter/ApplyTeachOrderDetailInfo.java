/*
 * Holds the detail of one teaching application order, covering company, contact, schedule, amount
 * and teacher data decoded by Gson from same-named keys. Only state is converted, parsed by
 * NumUtils into an int on every call; the amount, times and dates stay as text, so this class does
 * no arithmetic or date handling.
 */
package com.lanvifen.app.api.data.personcenter;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ApplyTeachOrderDetailInfo implements Serializable {

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    private String companyRemark;

    public String getCompanyRemark() {
        return companyRemark;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String itemRemark;

    public String getItemRemark() {
        return itemRemark;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    private String orderAmount;

    public String getOrderAmount() {
        return orderAmount;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    private String state;

    /**
     * Returns an int so callers can compare it against numeric states directly; the stored text is
     * re-parsed on each call, not cached.
     */
    public int getState() {
        return NumUtils.getValueInt(state);
    }

    private String teachEnd;

    public String getTeachEnd() {
        return teachEnd;
    }

    private String teachStart;

    public String getTeachStart() {
        return teachStart;
    }

    private String teachTheme;

    public String getTeachTheme() {
        return teachTheme;
    }

    /**
     * Kept as text like teachStart and teachEnd; nothing here checks that these values agree with
     * one another.
     */
    private String teachTimes;

    public String getTeachTimes() {
        return teachTimes;
    }

    private String teacherId;

    public String getTeacherId() {
        return teacherId;
    }

    private String teacherLevel;

    public String getTeacherLevel() {
        return teacherLevel;
    }
}
