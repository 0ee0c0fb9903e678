/*
 * One shared instance asks the system for runtime permissions and tracks the callbacks that are
 * waiting. A request call finds the permissions not yet granted, queues the
 * PermissionsResultAction with those names and calls requestPermissions. The Activity must later
 * pass the results to notifyPermissionsChange, which feeds them to each queued action and drops
 * the ones that finish. All instance methods synchronize on this object.
 */
package com.lanvifen.app.utils.permission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：检查未授予的权限并申请，结果由 Activity.onRequestPermissionsResult
 * 转给 notifyPermissionsChange，再回调给 PermissionsResultAction
 */
public class PermissionsManager {

    /**
     * The same request code is used for every request; this class never compares it, so the
     * Activity decides which results to forward.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * 申请 Manifest 里声明的全部权限
     */
    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity,
                                                                      PermissionsResultAction action) {
        // If the package lookup fails or the package declares no permissions, the array stays
        // empty and the action is granted at once.
        String[] permissions = new String[0];
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                permissions = info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        requestPermissionsIfNecessaryForResult(activity, permissions, action);
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing, onGranted runs synchronously and no system dialog appears.
        if (missing.isEmpty()) {
            if (action != null) action.onGranted();
            return;
        }
        String[] request = missing.toArray(new String[missing.size()]);
        if (action != null) {
            // The action learns the missing names and is queued before the request is sent, so
            // results that arrive later can find it.
            action.registerPermissions(request);
            mPendingActions.add(action);
        }
        ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
    }

    /**
     * 由 onRequestPermissionsResult 调用
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Only pairs present in both arrays are read, so a shorter results array cannot cause an
        // out-of-bounds read.
        int size = Math.min(permissions.length, results.length);
        // Iterates over a copy because finished actions are removed from mPendingActions inside
        // the loop.
        List<PermissionsResultAction> actions = new ArrayList<>(mPendingActions);
        for (PermissionsResultAction action : actions) {
            for (int i = 0; i < size; i++) {
                if (action.onResult(permissions[i], results[i])) {
                    mPendingActions.remove(action);
                    break;
                }
            }
        }
    }
}
