/*
 * Callback for one permission request that counts down the names it is waiting for and reports
 * once: any denial ends it through onDenied, and the last grant ends it through onGranted.
 */
package com.lanvifen.app.utils.permission;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 权限申请的结果回调：所有权限都授予后 onGranted，任一权限被拒绝时 onDenied（只回调一次）
 */
public abstract class PermissionsResultAction {

    /**
     * Names still waiting for a result, filled by registerPermissions before the request is sent.
     */
    private final Set<String> mPermissions = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }

    /**
     * 收到一个权限的结果
     *
     * @return true 表示本次申请已结束（已回调）
     */
    synchronized final boolean onResult(String permission, int result) {
        return onResult(permission, result == PackageManager.PERMISSION_GRANTED
                ? Permissions.GRANTED : Permissions.DENIED);
    }

    synchronized final boolean onResult(String permission, Permissions result) {
        // A name that is not waiting here, such as one from another request or a repeat, is
        // ignored and does not end the action.
        if (!mPermissions.remove(permission)) {
            return false;
        }
        if (result == Permissions.DENIED) {
            onDenied(permission);
            return true;
        }
        // Example: waiting for A and B, a grant for A leaves {B} and returns false; a grant for B
        // then empties the set, calls onGranted and returns true.
        if (mPermissions.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
