/*
 * Models one IM group message. The type field tells plain text from custom content, and flag,
 * giftType and giftNum describe custom messages. Only msg, sender and type have setters. The other
 * fields can be filled only from inside the class or by reflection-based parsing.
 */
package com.lanvifen.app.api.imsdk;

/**
 * IM 群消息: 文本消息或 JsonMsgUtils 生成的自定义消息(flag 见 JsonMsgUtils), type 0 文本 1 自定义
 */
public class ChatMsgInfo {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * msg, sender and type are the only fields callers can change after the object exists.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    private String sender;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * Defaults to 0 until filled, as giftType and giftNum do.
     */
    private int flag;

    public int getFlag() {
        return flag;
    }

    private int giftType;

    public int getGiftType() {
        return giftType;
    }

    private int giftNum;

    public int getGiftNum() {
        return giftNum;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
