/*
 * Holds one product option as strings: a label in size, a retail price and a stock count. The
 * numeric getters parse on each read and return 0 when the text is null or empty, while setNumber
 * takes an int and stores its text.
 */
package com.lanvifen.app.api.data.homepage.webshop;

import android.text.TextUtils;

/**
 * 商品颜色信息
 */

public class ColorInfo {
    /**
     * 颜色
     */
    private String size;
    /**
     * 零售价
     */
    private String price;
    /**
     * 库存数量
     */
    private String number;

    public ColorInfo(String size, String price, String number) {
        this.size = size;
        this.price = price;
        this.number = number;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public double getPrice() {
        // For example, "12.50" gives 12.5, but non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(price) ? 0 : Double.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number);
    }

    public void setNumber(int number) {
        this.number = String.valueOf(number);
    }
}
