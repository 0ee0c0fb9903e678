/*
 * Keeps one in-memory UserInfo for the whole app. getUserInfo fills the cache lazily from the JSON
 * kept in LoadStore and falls back to a new UserInfo, so it never returns null; clearUserData
 * blanks the stored JSON, uid and pwd and drops the cache.
 */
package com.lanvifen.app.api.util;

import android.text.TextUtils;

import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.http.request.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUtils {
    private UserInfo userInfo;
    private static UserUtils userUtils = null;
    public static UserUtils getIntances() {
        if (userUtils == null)
            userUtils = new UserUtils();
        return userUtils;
    }

    public void setUserInfo(UserInfo data) {

        this.userInfo = data;
    }




    public UserInfo getUserInfo() {
        if(userInfo==null){
            try{
                String jsonData=LoadStore.getInstances().getUserInfoStr();
                if(!TextUtils.isEmpty(jsonData)){
                    JSONObject json=new JSONObject(jsonData);
                    GsonUtils<UserInfo> googleJson = new GsonUtils<UserInfo>();
                    userInfo= googleJson.analysisInfo(json,UserInfo.class);
                }
            }catch (JSONException e){

            }finally {
                // Runs after a parse failure and after an empty stored string alike, so bad JSON
                // yields a default UserInfo rather than an exception.
                if(userInfo==null){
                    userInfo = new UserInfo();
                }
            }

        }

        return userInfo;
    }

    public void  clearUserData(){
        LoadStore.getInstances().setUserInfoStr("");
        LoadStore.getInstances().setUid("");
        LoadStore.getInstances().setPwd("");
        userInfo=null;
    }
}
