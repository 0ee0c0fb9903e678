/*
 * Holds one collected product decoded by Gson into text fields, with price kept as a String, plus
 * a local delete flag.
 */
package com.lanvifen.app.api.data.personcenter;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class GoodsCollectionInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    private String productId;

    public String getProductId() {
        return productId;
    }

    /**
     * False after decoding unless the JSON has a delete key; set locally through setDelete.
     */
    private boolean delete;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
