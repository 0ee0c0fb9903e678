/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API): plain in-memory version with no network, only the members the app calls. */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt instance = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return instance;
    }

    /**
     * No login is checked here, unlike the SDK, which fails this call before login.
     */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        List<String> users = TIMGroupManager.getInstance().members(groupId);
        if (users == null) {
            callBack.onError(10010, "group " + groupId + " not found");
            return;
        }
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String user : users) list.add(new TIMGroupMemberInfo(user));
        callBack.onSuccess(list);
    }

    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        for (String id : TIMGroupManager.getInstance().groupsOf(user)) list.add(new TIMGroupBaseInfo(id));
        callBack.onSuccess(list);
    }
}
