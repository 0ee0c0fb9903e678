/*
 * Represents one shopping-cart line: product identity, display text, price, quantity, variant
 * codes and names, state and weight as strings, plus the booleans check and flag. Numeric readings
 * go through the NumUtils-based *Value getters, and addNum and cutNum change the quantity through
 * getQtyValue, always writing back at least 1. writeToParcel and the Parcel constructor share one
 * field order, starting with check and ending with flag.
 */
package com.lanvifen.app.api.data.homepage.webshop;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvatia.library.utils.NumUtils;

public class ShopCardInfo implements Parcelable {
    /**
     * id
     */
    private String id;
    /**
     * 图片
     */
    private String logoPath;
    /**
     * 名字
     */
    private String itemName;
    /**
     * 备注
     */
    private String itemRemark;
    /**
     * 价格
     */
    private String price;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 数量
     */
    private String qty;
    /**
     * 颜色
     */
    private String size;
    /**
     * Stored and parceled next to size and color, and returned without change.
     */
    private String sizeName;
    private String colorName;
    /**
     * 尺寸
     */
    private String color;
    /**
     * 状态
     */
    private String state;
    /**
     * 权重
     */
    private String weight;

    /**
     * Only set and read here, never derived from other fields.
     */
    private boolean flag;
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 增加数量
     */
    public void addNum() {
        int num = getQtyValue();
        // When getQtyValue yields 0, this step treats it as 1 before the pre-increment, so the
        // first add gives "2", while "3" becomes "4".
        num = (num == 0) ? 1 : num;
        setQty(String.valueOf(++num));
    }

    /**
     * 减少数量
     */
    public void cutNum() {
        int num = getQtyValue();
        // Clamps at 1: "5" becomes "4", while "1" or a value read as 0 both become "1", so the
        // quantity never reaches zero or below.
        num = (num > 1) ? (num - 1) : 1;
        setQty(String.valueOf(num));
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }


    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public String getPrice() {
        return price;
    }

    public double getPriceValue() {
        // NumUtils decides what null or non-numeric text converts to; the raw string stays
        // available from getPrice.
        return NumUtils.getValueDouble(price);
    }

    public String getProductId() {
        return productId;
    }

    public String getQty() {
        return qty;
    }

    public int getQtyValue() {
        return NumUtils.getValueInt(qty);
    }

    public String getSize() {
        return size;
    }

    public String getState() {
        return state;
    }

    public int getStateValue() {
        return NumUtils.getValueInt(state);
    }

    public String getWeight() {
        return weight;
    }

    public double getWeightValue() {
        return NumUtils.getValueDouble(weight);
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getColorName() {
        return colorName;
    }

    public boolean isFlag() {
        return flag;
    }

    public ShopCardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as a single byte, 1 for true and 0 for false, and must be read
        // at the same position.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.logoPath);
        dest.writeString(this.itemName);
        dest.writeString(this.itemRemark);
        dest.writeString(this.price);
        dest.writeString(this.productId);
        dest.writeString(this.qty);
        // Each name is written before its code, which is not the declaration order; the
        // constructor mirrors this sequence, so change both or neither.
        dest.writeString(this.sizeName);
        dest.writeString(this.size);
        dest.writeString(this.colorName);
        dest.writeString(this.color);
        dest.writeString(this.state);
        dest.writeString(this.weight);
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
    }

    protected ShopCardInfo(Parcel in) {
        // Any nonzero byte counts as true, matching the 1 or 0 written by writeToParcel.
        this.check = in.readByte() != 0;
        this.id = in.readString();
        this.logoPath = in.readString();
        this.itemName = in.readString();
        this.itemRemark = in.readString();
        this.price = in.readString();
        this.productId = in.readString();
        this.qty = in.readString();
        this.sizeName = in.readString();
        this.size = in.readString();
        this.colorName = in.readString();
        this.color = in.readString();
        this.state = in.readString();
        this.weight = in.readString();
        // flag is the last value in the stream, so a field added after it in writeToParcel must
        // also be read after this line.
        this.flag = in.readByte() != 0;
    }

    public static final Creator<ShopCardInfo> CREATOR = new Creator<ShopCardInfo>() {
        @Override
        public ShopCardInfo createFromParcel(Parcel source) {
            return new ShopCardInfo(source);
        }

        @Override
        public ShopCardInfo[] newArray(int size) {
            return new ShopCardInfo[size];
        }
    };
}
