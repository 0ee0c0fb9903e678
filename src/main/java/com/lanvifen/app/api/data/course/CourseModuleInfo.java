/*
 * Groups course modules that come together: a permission flag plus separate lists of online,
 * system and offline course entries. The flag is stored as text, and getIsPermissions parses it to
 * int, returning 0 when it is null or empty. The lists are returned as held, so a list that was
 * never set is null.
 */
package com.lanvifen.app.api.data.course;

import android.text.TextUtils;

import java.util.List;

/**
 * Description：课程功能模块信息
 */
public class CourseModuleInfo {

    private String isPermissions;
    private List<OnlineInfo> onlineInfo;
    private List<SystemInfo> systemInfo;
    private List<OfflineInfo> offlineInfo;

    public int getIsPermissions() {
        return TextUtils.isEmpty(isPermissions) ? 0 : Integer.parseInt(isPermissions);
    }

    public void setIsPermissions(int isPermissions) {
        this.isPermissions = String.valueOf(isPermissions);
    }

    public List<OnlineInfo> getOnlineInfo() {
        return onlineInfo;
    }

    public void setOnlineInfo(List<OnlineInfo> onlineInfo) {
        this.onlineInfo = onlineInfo;
    }

    public List<SystemInfo> getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(List<SystemInfo> systemInfo) {
        this.systemInfo = systemInfo;
    }

    public List<OfflineInfo> getOfflineInfo() {
        return offlineInfo;
    }

    public void setOfflineInfo(List<OfflineInfo> offlineInfo) {
        this.offlineInfo = offlineInfo;
    }
}
