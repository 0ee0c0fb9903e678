package com.lanvifen.app.api.util;

import com.lorvatia.library.utils.BaseFileUtils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils extends BaseFileUtils {


    /**
     * Evaluated once when the class loads; makeMapConfigDir creates this folder and any missing parents.
     */
    public static String mapConfigDir = FileUtils.getSDPath() + "map/" + "configdir";

    public static String getSDPath() {
        return getRootPath("/DNEducation/");
    }

    public static void makeMapConfigDir() {
        File file = new File(mapConfigDir);
        file.mkdirs();
    }
}
