/*
 * Fans incoming IM messages out to listeners registered under string flags. The SDK hands
 * onNewMessages a batch and skips the messages the current user sent. Each remaining message is
 * walked element by element. Text elements become a ChatMsgInfo with the text and sender. Custom
 * elements are parsed with GsonUtils from their bytes into a ChatMsgInfo marked type 1. Each
 * resulting object goes to every listener in the map.
 */
package com.lanvifen.app.api.imsdk;

import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.utils.Logger;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMChatNewMsg implements TIMMessageListener {

    private Logger logger = new Logger(getClass().getSimpleName());
    /**
     * A put with an existing flag replaces the earlier listener. Dispatch follows HashMap order,
     * not the order listeners were added.
     */
    private Map<String, OnImChatNewMsgListener> map = new HashMap<>();

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        logger.i("新消息 : " + list.size());
        for (TIMMessage timMsg : list) {
            //屏蔽自己下发的消息
            if (timMsg.isSelf()) {
                // Own messages are not dispatched here; the sender sees them through the send
                // callbacks in IMGroupChat. The rest of the batch is still dispatched.
                continue;
            }
            // A message can carry several elements, and each Text or Custom element produces its
            // own ChatMsgInfo and its own dispatch. Elements of other types are logged and
            // skipped.
            for (int i = 0; i < timMsg.getElementCount(); ++i) {
                TIMElem ele = timMsg.getElement(i);
                TIMElemType eleType = ele.getType();
                logger.i("elem type: " + eleType.name());
                if (eleType == TIMElemType.Text) {
                    TIMTextElem textElem = (TIMTextElem) ele;
                    // The type is left unset for text, unlike custom elements, which get type 1.
                    ChatMsgInfo chatMsgInfo = new ChatMsgInfo();
                    chatMsgInfo.setMsg(textElem.getText());
                    chatMsgInfo.setSender(timMsg.getSender());
                    formatChatMsg(chatMsgInfo);
                } else if (eleType == TIMElemType.Custom) {
                    TIMCustomElem customElem = (TIMCustomElem) ele;
                    // Decoded with the platform default charset, the same one sendCustomChat uses
                    // when it encodes with getBytes().
                    logger.i(new String(customElem.getData()));

                    GsonUtils<ChatMsgInfo> gsonUtils = new GsonUtils<>();
                    ChatMsgInfo chatMsgInfo = gsonUtils.analysisInfo(new String(customElem.getData()), ChatMsgInfo.class);
                    // Type 1 matches what IMGroupChat.sendCustomChat gives its own listener, so a
                    // received payload and the sender's copy share one shape.
                    chatMsgInfo.setType(1);
                    chatMsgInfo.setSender(timMsg.getSender());
                    formatChatMsg(chatMsgInfo);
                }
            }
        }

        return false;
    }

    /**
     * With no listeners registered, the message is simply dropped.
     */
    private void formatChatMsg(ChatMsgInfo chatMsgInfo) {
        for (Map.Entry<String, OnImChatNewMsgListener> entry : map.entrySet()) {
            entry.getValue().imChatNewMsg(chatMsgInfo);
        }
    }

    public void addImChatNewMsgListener(String flag, OnImChatNewMsgListener listener) {
        map.put(flag, listener);
    }

    /**
     * Breaking right after remove means the loop never advances past a structural change to the
     * map. A flag that is not present leaves the map unchanged.
     */
    public void removeImChatNewMsgListener(String flag) {
        for (Map.Entry<String, OnImChatNewMsgListener> entry : map.entrySet()) {
            if (entry.getKey().equals(flag)) {
                map.remove(flag);
                break;
            }
        }
    }

    /**
     * imChatNewMsg receives both incoming messages and, from IMGroupChat, the sender's own
     * successful sends. sendError is only called by sendCustomChat on failure.
     */
    public interface OnImChatNewMsgListener {
        void imChatNewMsg(ChatMsgInfo chatMsgInfo);

        void sendError(int code, String msg);
    }
}
