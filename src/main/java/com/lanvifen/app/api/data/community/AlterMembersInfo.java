/*
 * A member row for the community list, filled through setters. status and count are stored as text
 * and read back as int through NumUtils.getValueInt.
 */
package com.lanvifen.app.api.data.community;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;

/**
 * 社区成员列表的一行(由 CommunityMembersInfo 整理而来); status: 1群主 2/4服务队 3/5会员
 */
public class AlterMembersInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Text form of the role code. setStatus(2) stores "2", and getStatus parses it back.
     */
    private String status;

    public int getStatus() {
        // What this returns for text it cannot parse, such as null before any setter has run,
        // depends on NumUtils.getValueInt.
        return NumUtils.getValueInt(status);
    }

    public void setStatus(int status) {
        this.status = String.valueOf(status);
    }

    /**
     * Uses the same text-to-int round trip as status; for example, setCount(12) stores "12".
     */
    private String count;

    public int getCount() {
        return NumUtils.getValueInt(count);
    }

    public void setCount(int count) {
        this.count = String.valueOf(count);
    }
}
