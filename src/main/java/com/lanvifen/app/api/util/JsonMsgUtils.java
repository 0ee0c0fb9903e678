/*
 * Builds the JSON text sent as live-room group messages: every method puts groupId, msg, name and
 * a flag that tells the receiver which kind of message it is, and text and gift messages also
 * carry avatarUrl. Sender details come from UserUtils, whose getUserInfo never returns null and
 * falls back to a new UserInfo. Join and leave messages check the LoadStore login flag and send
 * the guest label when logged out. Each method returns null if a JSONException is thrown.
 */
package com.lanvifen.app.api.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMsgUtils {

    /**
     * Values written under the flag key; a receiver decoding these messages has to match on the
     * same numbers.
     */
    public static final  int SEND_CLOSE_LIVE_JSON_TYPE=0;
    public static final  int SEND_TEXT_JSON_TYPE=1;
    public static final  int SEND_GIFT_JSON_TYPE=2;
    public static final  int SEND_JOIN_LIVE_JSON_TYPE=3;
    public static final  int SEND_LEAVE_LIVE_JSON_TYPE=4;

    public String createTextMsgJson(String groupId,String msg){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupId",groupId);
            jsonObject.put("msg",msg);
            jsonObject.put("name", UserUtils.getIntances().getUserInfo().getNickName());
            jsonObject.put("avatarUrl" ,UserUtils.getIntances().getUserInfo().getLogoPath());
            jsonObject.put("flag",SEND_TEXT_JSON_TYPE);
            return jsonObject.toString();
        } catch (JSONException e) {

        }
        return null;
    }
    /**
     * Gift messages carry a fixed caption as msg; the gift itself is identified by giftType and
     * giftNum, e.g. giftType 2 with giftNum 5.
     */
    public String createGiftMsgJson(String groupId,int giftType,int giftNum){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupId",groupId);
            jsonObject.put("msg","送出礼物");
            jsonObject.put("avatarUrl" ,UserUtils.getIntances().getUserInfo().getLogoPath());
            jsonObject.put("name", UserUtils.getIntances().getUserInfo().getNickName());
            jsonObject.put("giftType",giftType);
            jsonObject.put("giftNum",giftNum);
            jsonObject.put("flag",SEND_GIFT_JSON_TYPE);
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    public String createJoinLiveMsgJson(String groupId){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupId",groupId);
            jsonObject.put("msg","");
            // The login flag, not whether a nickname exists, decides which name is sent.
            if(LoadStore.getInstances().isLogin()){
                jsonObject.put("name", UserUtils.getIntances().getUserInfo().getNickName());
            }else {
                jsonObject.put("name", "游客");
            }
            jsonObject.put("flag",SEND_JOIN_LIVE_JSON_TYPE);
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }
    public String createLeaveLiveMsgJson(String groupId){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupId",groupId);
            jsonObject.put("msg","");
            if(LoadStore.getInstances().isLogin()){
                jsonObject.put("name", UserUtils.getIntances().getUserInfo().getNickName());
            }else {
                jsonObject.put("name", "游客");
            }
            jsonObject.put("flag",SEND_LEAVE_LIVE_JSON_TYPE);
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Unlike join and leave, closing does not check the login flag and always sends the current
     * user's nickname.
     */
    public String createCloseLiveMsgJson(String groupId){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupId",groupId);
            jsonObject.put("msg","");
            jsonObject.put("name", UserUtils.getIntances().getUserInfo().getNickName());
            jsonObject.put("flag",SEND_CLOSE_LIVE_JSON_TYPE);
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }
}
