/*
 * Members of one community as Gson fills them, split into the single main member, the services
 * list and the member list. main and member entries share MemberBean. services use ServicesBean,
 * which has tagValue but no inviteCode or createTime.
 */
package com.lanvifen.app.api.data.community;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class CommunityMembersInfo implements Serializable {

    /** 群主 */
    private MemberBean main;
    /** 服务队 */
    private List<ServicesBean> services;
    /** 会员 */
    private List<MemberBean> member;

    public MemberBean getMain() {
        return main;
    }

    /**
     * Returns the list Gson built, or null when the JSON had no services field.
     */
    public List<ServicesBean> getServices() {
        return services;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    /**
     * Declared static, so Gson can create it without an instance of the outer class.
     */
    public static class MemberBean implements Serializable {
        private String id;
        private String inviteCode;
        private String logoPath;
        private String nickName;
        private String realName;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class ServicesBean implements Serializable {
        private String id;
        private String tagValue;
        private String logoPath;
        private String nickName;
        private String realName;

        public String getId() {
            return id;
        }

        public String getTagValue() {
            return tagValue;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }
    }
}
