/*
 * Holds one home-page banner: an id, an image path, a link and a URL, each stored and returned as
 * the same string with no parsing or defaults.
 */
package com.lanvifen.app.api.data.homepage;

/**
 * 主页的Banner信息
 */
public class HPBannerInfo {

    /**
     * Id
     */
    private String id;
    /**
     * 图片链接
     */
    private String itemLink;
    /**
     * 图片地址
     */
    private String logoPath;
    /**
     * Kept apart from itemLink; each is returned exactly as it was set.
     */
    private String url;
    public void setId(String id) {
        this.id = id;
    }

    public void setItemLink(String itemLink) {
        this.itemLink = itemLink;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getItemLink() {
        return itemLink;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getUrl() {
        return url;
    }

}
