/*
 * Holds one home-page news item: id, image path, tag and title as plain strings, plus a view count
 * that setCounts stores as text and getCounts parses back.
 */
package com.lanvifen.app.api.data.homepage;

import android.text.TextUtils;

/**
 * 主页的新闻信息
 */
public class HPNewInfo {
    /**
     * 浏览数
     */
    private String counts;
    /**
     * 新闻Id
     */
    private String id;
    /**
     * 图片地址
     */
    private String logoPath;
    /**
     * 新闻标签
     */
    private String newsTag;
    /**
     * 新闻标题
     */
    private String title;

    public void setCounts(int counts) {
        this.counts = String.valueOf(counts);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCounts() {
        // Null or empty text gives 0, so an item whose count was never set shows zero views
        // instead of throwing.
        return TextUtils.isEmpty(counts) ? 0 : Integer.parseInt(counts);
    }

    public String getId() {
        return id;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getNewsTag() {
        return newsTag;
    }

    public String getTitle() {
        return title;
    }
}
