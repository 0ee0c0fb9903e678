/*
 * One local carousel item. getImageId returns the stored int as it is, which is 0 when unset.
 */
package com.lanvifen.app.api.data.community;

import java.io.Serializable;

/**
 * 本地图片轮播项(imageId 为图片资源)
 */
public class BannerInfo implements Serializable {

    private int imageId;

    public int getImageId() {
        return imageId;
    }
}
