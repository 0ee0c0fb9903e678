/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API): plain in-memory version with no network, only the members the app calls. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Groups kept in memory: id -> members (the first member is the owner). */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    private final Map<String, Set<String>> groups = new LinkedHashMap<>();
    private int nextId = 1;

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public static class CreateGroupParam {
        final String type;
        final String name;

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        /**
         * The introduction here and the notification below are dropped, unlike the SDK, which sets
         * them on the new group.
         */
        public void setIntroduction(String introduction) {
        }

        public void setNotification(String notification) {
        }
    }

    public synchronized void createGroup(CreateGroupParam param, TIMValueCallBack<String> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        String id = "@TGS#" + (nextId++);
        Set<String> members = new LinkedHashSet<>();
        members.add(user);
        groups.put(id, members);
        callBack.onSuccess(id);
    }

    public synchronized void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callBack.onError(6014, "not logged in");
        } else {
            // A live session's room (its roomId) is made on the IM service by the app's backend, which
            // this stand-in has no link to: such a room comes into being on its first join.
            if (!groups.containsKey(groupId)) {
                groups.put(groupId, new LinkedHashSet<String>());
            }
            groups.get(groupId).add(user);
            callBack.onSuccess();
        }
    }

    public synchronized void quitGroup(String groupId, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null || !isMember(groupId, user)) {
            callBack.onError(10007, "not a member of group " + groupId);
        } else {
            groups.get(groupId).remove(user);
            callBack.onSuccess();
        }
    }

    public synchronized void deleteGroup(String groupId, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        Set<String> members = groups.get(groupId);
        if (members == null) {
            callBack.onError(10010, "group " + groupId + " not found");
        } else if (user == null || !user.equals(members.iterator().next())) {
            callBack.onError(10004, "only the owner may delete group " + groupId);
        } else {
            groups.remove(groupId);
            callBack.onSuccess();
        }
    }

    synchronized boolean isMember(String groupId, String user) {
        Set<String> members = groups.get(groupId);
        return members != null && members.contains(user);
    }

    public synchronized List<String> members(String groupId) {
        Set<String> members = groups.get(groupId);
        return members == null ? null : new ArrayList<>(members);
    }

    public synchronized List<String> groupsOf(String user) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : groups.entrySet()) {
            if (e.getValue().contains(user)) ids.add(e.getKey());
        }
        return ids;
    }
}
