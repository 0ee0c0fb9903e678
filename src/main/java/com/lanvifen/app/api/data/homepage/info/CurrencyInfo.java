/*
 * Holds a blue and a red currency balance as unparsed strings; the getters return exactly what the
 * setters stored, null until set, with no numeric conversion.
 */
package com.lanvifen.app.api.data.homepage.info;

public class CurrencyInfo {

    /**
     * 蓝币
     */
    private String blueCurrency;
    /**
     * 红币
     */
    private String redCurrency;

    public String getBlueCurrency() {
        return blueCurrency;
    }

    public void setBlueCurrency(String blueCurrency) {
        this.blueCurrency = blueCurrency;
    }

    public String getRedCurrency() {
        return redCurrency;
    }

    public void setRedCurrency(String redCurrency) {
        this.redCurrency = redCurrency;
    }
}
