/*
 * Performs group operations on the IM SDK: sending text or custom messages to a group
 * conversation, counting members, creating, joining, quitting and deleting groups, and listing
 * joined groups. All work is asynchronous, and results arrive in SDK callbacks. Sends report
 * through IMChatNewMsg.OnImChatNewMsgListener and build the same ChatMsgInfo shape IMChatNewMsg
 * uses for incoming messages, so the sender's own messages can be shown next to received ones.
 * Group management reports through OnIMChatListener with an IMChatInfo whose flag marks success
 * and whose data holds the result or "code ** message". Every use of a listener is null-checked,
 * so passing null just fires the request.
 */
package com.lanvifen.app.api.imsdk;

import android.util.Log;

import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.ArrayList;
import java.util.List;

public class IMGroupChat {

    /**
     * On success the listener gets a ChatMsgInfo of type 0 holding the sent text. A failure only
     * shows a toast, and the listener's sendError is not called.
     */
    public void sendText(String groupId, final String msgChat, final  IMChatNewMsg.OnImChatNewMsgListener listener) {
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(msgChat);
        timMessage.addElement(textElem);

        // The group conversation is looked up by id on each send rather than cached.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast("发送失败！！");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (listener != null) {
                    ChatMsgInfo chatMsgInfo = new ChatMsgInfo();
                    // The sender comes from the message the SDK returns, so it is the logged-in
                    // user's id.
                    chatMsgInfo.setSender(timMessage.getSender());
                    chatMsgInfo.setMsg(msgChat);
                    chatMsgInfo.setType(0);

                    listener.imChatNewMsg(chatMsgInfo);
                }

                ToastUtils.showToast("发送成功！");
            }
        });
    }

    /**
     * msgCustomChat must be text that GsonUtils can parse into ChatMsgInfo, because the success
     * path parses it. The same text is sent as the element's raw bytes in the platform default
     * charset.
     */
    public void sendCustomChat(String groupId, final String msgCustomChat, final IMChatNewMsg.OnImChatNewMsgListener listener) {
        Log.i("IMGroupChat", "GroupId: " + groupId);
        Log.i("IMGroupChat", msgCustomChat);

        TIMMessage timMessage = new TIMMessage();

        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(msgCustomChat.getBytes());
        // The description field carries the target group id alongside the payload.
        customElem.setDesc(groupId);
        timMessage.addElement(customElem);

        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.sendError(code, msg);
                }
            }

            @Override
            public void onSuccess(TIMMessage pMessage) {
                if (listener == null) {
                    return;
                }

                GsonUtils<ChatMsgInfo> gsonUtils = new GsonUtils<>();
                // Parsed from the original string rather than the returned message. The listener
                // gets the same type-1 ChatMsgInfo that receivers build in IMChatNewMsg.
                ChatMsgInfo chatMsgInfo = gsonUtils.analysisInfo(msgCustomChat, ChatMsgInfo.class);
                chatMsgInfo.setSender(pMessage.getSender());
                chatMsgInfo.setType(1);
                listener.imChatNewMsg(chatMsgInfo);
            }
        });
    }

    /**
     * Reports only the member count, not the members. For example, a group of 3 yields flag true
     * and data 3.
     */
    public void getGroupMembers(String groupId, final OnIMChatListener listener) {
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String msg) {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(false);
                // Error data joins code and message, for example code 42 with message "fail" gives
                // "42 ** fail". The same format is used by every failure path below.
                imChatInfo.setData(code + " ** " + msg);
                listener.imChat(imChatInfo);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMembers) {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(true);
                imChatInfo.setData(timGroupMembers.size());
                listener.imChat(imChatInfo);
            }
        });
    }

    /**
     * Creates a group of type "AVChatRoom" with a fixed introduction and notification. On success
     * the data is the group id assigned by the SDK, which the other methods here take as their
     * groupId.
     */
    public void createAVRoom(String groupName, final OnIMChatListener listener) {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", "test_group");
        param.setIntroduction("hello world");
        param.setNotification("welcome to our group");
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(false);
                imChatInfo.setData(code + " ** " + desc);
                listener.imChat(imChatInfo);
            }

            @Override
            public void onSuccess(String groupId) {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(true);
                imChatInfo.setData(groupId);
                listener.imChat(imChatInfo);
            }
        });
    }

    public void joinGroup(String groupID, final OnIMChatListener listener) {
        // Applies to join with an empty reason string. Success sets only the flag and leaves data
        // empty.
        TIMGroupManager.getInstance().applyJoinGroup(groupID, "", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(false);
                imChatInfo.setData(i + " ** " + s);
                listener.imChat(imChatInfo);
            }

            @Override
            public void onSuccess() {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(true);
                listener.imChat(imChatInfo);
            }
        });
    }

    public void quitGroup(String groupId, final OnIMChatListener listener) {
        // As with joinGroup, success carries only the flag.
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(false);
                imChatInfo.setData(i + " ** " + s);
                listener.imChat(imChatInfo);
            }

            @Override
            public void onSuccess() {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(true);
                listener.imChat(imChatInfo);
            }
        });
    }

    public void deleteGroup(String groupId, final OnIMChatListener listener) {
        // Success carries only the flag, with no data.
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(false);
                imChatInfo.setData(i + " ** " + s);
                listener.imChat(imChatInfo);
            }

            @Override
            public void onSuccess() {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(true);
                listener.imChat(imChatInfo);
            }
        });
    }

    /**
     * Each joined group is reduced to its id. With no groups, the result is still flag true with
     * an empty list as data.
     */
    public void getGroupList(final OnIMChatListener listener) {
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                if (listener == null) {
                    return;
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(false);
                imChatInfo.setData(code + " ** " + desc);
                listener.imChat(imChatInfo);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                if (listener == null) {
                    return;
                }

                List<String> stringList = new ArrayList<>();
                for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                    stringList.add(info.getGroupId());
                }

                IMChatInfo imChatInfo = new IMChatInfo();
                imChatInfo.setFlag(true);
                imChatInfo.setData(stringList);
                listener.imChat(imChatInfo);
            }
        });
    }
}
