/*
 * Holds a category id and name as text, filled by Gson from JSON keys of the same names.
 */
package com.lanvifen.app.api.data.homepage.webshop;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ProductCategoryInfo implements Serializable {

    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }
}
