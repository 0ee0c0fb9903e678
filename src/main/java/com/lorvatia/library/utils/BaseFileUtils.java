/*
 * Picks a root directory and appends dir to it: first the app's external files dir, then its
 * internal files dir, then shared external storage when no context is set.
 */
package com.lorvatia.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件路径: 应用的外部文件目录(不可用时用内部目录); 返回的路径以"/"结尾
 */
public class BaseFileUtils {

    public static String getRootPath(String dir) {
        Context context = ContextUtils.getContext();
        File root = null;
        if (context != null) {
            root = context.getExternalFilesDir(null);
            if (root == null)
                root = context.getFilesDir();
        }
        if (root == null)
            root = Environment.getExternalStorageDirectory();
        // dir is appended as is, so it should start with "/"; root R and "/img" give "R/img/".
        String path = root.getAbsolutePath() + dir;
        return path.endsWith("/") ? path : path + "/";
    }
}
