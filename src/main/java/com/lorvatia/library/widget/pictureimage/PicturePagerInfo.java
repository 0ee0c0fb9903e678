/*
 * A serializable bundle of the start page, a host prefix, network image paths and local resource
 * ids, passed to the picture pager as an intent extra. The setters replace null with an empty
 * value, so the getters never return null.
 */
package com.lorvatia.library.widget.pictureimage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看页的数据: 网络图片为 hostUrl + 路径, 或本地图片资源
 */
public class PicturePagerInfo implements Serializable {
    private int currentItem;
    private String hostUrl = "";
    private ArrayList<String> imagesList = new ArrayList<String>();
    private ArrayList<Integer> imageResList = new ArrayList<Integer>();

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl == null ? "" : hostUrl;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> list) {
        // Copies the list so later changes to the caller's list do not alter this object, and
        // keeps the field a serializable ArrayList.
        imagesList = list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }

    public void addItemImages(String path) {
        imagesList.add(path);
    }

    public List<Integer> getImageResList() {
        return imageResList;
    }

    public void addItemImageRes(int resId) {
        // Autoboxes the id into the list; duplicates are kept.
        imageResList.add(resId);
    }

    /**
     * 图片总数: 网络图片在前, 资源图片在后
     */
    public int getCount() {
        return imagesList.size() + imageResList.size();
    }
}
