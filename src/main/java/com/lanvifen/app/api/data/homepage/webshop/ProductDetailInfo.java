/*
 * Holds the full detail of one product as Gson decodes it, including nested lists of colour
 * groups, sizes and photo paths alongside plain text fields. Counts, isCollect, state and price
 * are stored as text and parsed through NumUtils by their getters on every call, while
 * commentStar, unlike in ProductCommentInfo, is returned as raw text. List getters return the
 * decoded list itself, so changes made through them alter this object.
 */
package com.lanvifen.app.api.data.homepage.webshop;

import com.lorvatia.library.utils.NumUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ProductDetailInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private List<ColorListInfo> colorList;

    public List<ColorListInfo> getColorList() {
        return colorList;
    }

    /**
     * Gson decodes the colorList2 key into SizeInfo elements, a different element type from
     * colorList.
     */
    private List<SizeInfo> colorList2;

    public List<SizeInfo> getColorList2() {
        return colorList2;
    }

    private String colorName;

    public String getColorName() {
        return colorName;
    }

    private String commentRemark;

    public String getCommentRemark() {
        return commentRemark;
    }

    private String commentStar;

    public String getCommentStar() {
        return commentStar;
    }

    private String commentTime;

    public String getCommentTime() {
        return commentTime;
    }

    private String counts;

    public int getCounts() {
        return NumUtils.getValueInt(counts);
    }

    private String isCollect;

    public int getIsCollect() {
        return NumUtils.getValueInt(isCollect);
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String itemRemark;

    public String getItemRemark() {
        return itemRemark;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    /**
     * Each photo is kept as a String; a missing photos key leaves this null rather than empty.
     */
    private List<String> photos;

    public List<String> getPhotos() {
        return photos;
    }

    private String price;

    public double getPrice() {
        return NumUtils.getValueDouble(price);
    }

    private String ratio;

    public String getRatio() {
        return ratio;
    }

    private List<SizeListInfo> sizeList;

    public List<SizeListInfo> getSizeList() {
        return sizeList;
    }

    private String sizeName;

    public String getSizeName() {
        return sizeName;
    }

    private String state;

    public int getState() {
        return NumUtils.getValueInt(state);
    }
}
