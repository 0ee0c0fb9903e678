/*
 * Holds one variant option as strings: a color label, a retail price and a stock count, plus a
 * selection flag that starts false. Price and count are parsed on each read, returning 0 for null
 * or empty text.
 */
package com.lanvifen.app.api.data.homepage.webshop;

import android.text.TextUtils;

public class SizeInfo {
    /**
     * 颜色
     */
    private String color;
    /**
     * 零售价
     */
    private String price;
    /**
     * 库存数量
     */
    private String number;
    /**
     * 记录是否被选中
     */
    private boolean isChecked = false;

    public SizeInfo(String color, String price, String number) {
        this.color = color;
        this.price = price;
        this.number = number;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getPrice() {
        // "9.9" gives 9.9, but non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(price) ? 0 : Double.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number);
    }

    public void setNumber(int number) {
        // setNumber(7) stores "7", and getNumber parses it back to 7.
        this.number = String.valueOf(number);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
