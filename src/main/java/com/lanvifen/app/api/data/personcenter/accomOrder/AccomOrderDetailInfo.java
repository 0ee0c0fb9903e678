/*
 * Holds one order's detail as read from a JSON reply, one private String per JSON field. Most
 * getters hand the stored text back unchanged. sex, state and teacherLevel are converted to
 * numbers on every call, so the raw text stays in the field.
 */
package com.lanvifen.app.api.data.personcenter.accomOrder;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class AccomOrderDetailInfo implements Serializable {

    private String address;

    public String getAddress() {
        return address;
    }

    private String counts;

    public String getCounts() {
        return counts;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    private String itemTheme;

    public String getItemTheme() {
        return itemTheme;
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

    private String sex;

    /**
     * Converted through NumUtils.getValueInt each time it is read, not once at parse time.
     */
    public int getSex() {
        return NumUtils.getValueInt(sex);
    }

    private String state;

    /**
     * Also converted on each read, so callers compare the state against ints and not against the
     * text the reply sent.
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

    private String teacherLevel;

    /**
     * Returned as a float rather than an int, unlike sex and state.
     */
    public float getTeacherLevel() {
        return NumUtils.getValueFloat(teacherLevel);
    }

    private String teacherLogoPath;

    public String getTeacherLogoPath() {
        return teacherLogoPath;
    }

    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }
}
