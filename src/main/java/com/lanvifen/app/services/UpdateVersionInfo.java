/*
 * Holds the latest version's name and download path as read from a reply, with read-only getters.
 */
package com.lanvifen.app.services;

import java.io.Serializable;

/**
 * 最新版本信息: itemName 版本名, path 下载地址
 */
public class UpdateVersionInfo implements Serializable {

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String path;

    public String getPath() {
        return path;
    }
}
