/*
 * Lists the supported payment types, each with a numeric code from 0 to 4 and a Chinese display
 * label.
 */
package com.lanvifen.app.api.util.enums;

public enum PayTypeEnum {

    PAY_TYPE_WX(0), //微信
    PAY_TYPE_ALIPY(1), //支付宝
    PAY_TYPE_UNION(2),//银联
    PAY_TYPE_BLUE(3),//蓝币
    PAY_TYPE_RED(4);//红币

    private int value;

    PayTypeEnum(int data) {
        this.value = data;
    }

    /**
     * Returns the display label, not the code; a constant whose code has no case here would get an
     * empty string.
     */
    public String getValue() {

        String resultData = "";
        switch (value) {
            case 0:
                resultData = "微信";
                break;
            case 1:
                resultData = "支付宝";
                break;
            case 2:
                resultData = "银联";
                break;
            case 3:
                resultData = "蓝币";
                break;
            case 4:
                resultData = "红币";
                break;
            default:
                break;
        }

        return resultData;
    }
}
