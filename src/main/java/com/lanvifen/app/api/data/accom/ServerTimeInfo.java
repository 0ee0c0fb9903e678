/*
 * Holds one teacher working-time entry: start and end dates as raw strings, plus a state stored as
 * text that getState parses back to an int.
 */
package com.lanvifen.app.api.data.accom;

import android.text.TextUtils;

/**
 * 老师工作时间实体类<br>
 * arrangeDate//开始时间<br>
 * createTime // 创建时间<br>
 * endDate//结束时间<br>
 * id//id<br>
 * state//状态<br>
 * teacherId//教师Id<br>
 */

public class ServerTimeInfo {

    private String arrangeDate;
    private String createTime;
    private String endDate;
    private String id;
    private String state;
    private String teacherId;

    public void setArrangeDate(String arrangeDate) {
        this.arrangeDate = arrangeDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The int is stored as decimal text, e.g. 2 becomes "2".
     */
    public void setState(int state) {
        this.state = String.valueOf(state);
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getArrangeDate() {
        return arrangeDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        // When state is unset this returns 1, not the 0 that the other entities' numeric getters
        // return.
        return TextUtils.isEmpty(state)?1:Integer.parseInt(state);
    }

    public String getTeacherId() {
        return teacherId;
    }

}
