/*
 * Holds one row of a product order list read from a JSON reply. The id, the comment fields and the
 * amount are kept as text. The items are kept as a ShopCardInfo list.
 */
package com.lanvifen.app.api.data.personcenter.productorder;

import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class ProductOrderListInfo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String commentStar;

    public String getCommentStar() {
        return commentStar;
    }

    private String isComment;

    /**
     * Returned as raw text, so callers compare it as a String and not as a number.
     */
    public String getIsComment() {
        return isComment;
    }

    private String payAmount;

    public String getPayAmount() {
        return payAmount;
    }

    private List<ShopCardInfo> productList;

    public List<ShopCardInfo> getProductList() {
        // Null when the reply has no productList, because no default list is created.
        return productList;
    }
}
