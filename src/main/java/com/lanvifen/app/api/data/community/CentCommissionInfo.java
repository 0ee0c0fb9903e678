/*
 * Holds a user's commission summary, keeping every field as the String it was filled with and
 * converting only on access. The count getters parse to int, and the currency and total getters
 * parse to double; each returns 0 when the stored text is null or empty. The numeric setters take
 * a number and store its String.valueOf text, so a value set here reads back unchanged through the
 * matching getter. Text that is present but not a number, such as a decimal in a count field,
 * makes the getter throw NumberFormatException instead of returning 0.
 */
package com.lanvifen.app.api.data.community;

import android.text.TextUtils;

public class CentCommissionInfo {

    /**
     * Numeric values are held as text and only become numbers in the getters, so an unset field
     * reads as 0 rather than failing.
     */
    private String count1;
    private String count2;
    private String count3;
    private String createTime;
    private String djCurrency;
    private String inviteCode;
    private String logoPath;
    private String nickName;
    private String realName;
    private String redCurrency;
    private String syCurrency;
    private String total;
    private String txCurrency;

    /**
     * Integer.parseInt accepts only whole numbers: "12" gives 12, while "12.0" throws
     * NumberFormatException.
     */
    public int getCount1() {
        return TextUtils.isEmpty(count1) ? 0 : Integer.parseInt(count1);
    }

    public void setCount1(int count1) {
        this.count1 = String.valueOf(count1);
    }

    public int getCount2() {
        return TextUtils.isEmpty(count2) ? 0 : Integer.parseInt(count2);
    }

    public void setCount2(int count2) {
        this.count2 = String.valueOf(count2);
    }

    public int getCount3() {
        return TextUtils.isEmpty(count3) ? 0 : Integer.parseInt(count3);
    }

    public void setCount3(int count3) {
        this.count3 = String.valueOf(count3);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * setDjCurrency(5) stores "5.0", which Double.parseDouble reads back as 5.0; a null or empty
     * value reads as 0.0.
     */
    public double getDjCurrency() {
        return TextUtils.isEmpty(djCurrency) ? 0 : Double.parseDouble(djCurrency);
    }

    public void setDjCurrency(double djCurrency) {
        this.djCurrency = String.valueOf(djCurrency);
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public double getRedCurrency() {
        return TextUtils.isEmpty(redCurrency) ? 0 : Double.parseDouble(redCurrency);
    }

    public void setRedCurrency(double redCurrency) {
        this.redCurrency = String.valueOf(redCurrency);
    }

    public double getSyCurrency() {
        return TextUtils.isEmpty(syCurrency) ? 0 : Double.parseDouble(syCurrency);
    }

    public void setSyCurrency(double syCurrency) {
        this.syCurrency = String.valueOf(syCurrency);
    }

    /**
     * The total is parsed on its own and is never computed from the currency fields here, so it
     * reflects only what was stored.
     */
    public double getTotal() {
        return TextUtils.isEmpty(total) ? 0 : Double.parseDouble(total);
    }

    public void setTotal(double total) {
        this.total = String.valueOf(total);
    }

    public double getTxCurrency() {
        return TextUtils.isEmpty(txCurrency) ? 0 : Double.parseDouble(txCurrency);
    }

    public void setTxCurrency(double txCurrency) {
        this.txCurrency = String.valueOf(txCurrency);
    }
}
