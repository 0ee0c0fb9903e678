/*
 * Stores app-wide settings and session data in a preferences store named AppBasicData, reached
 * through a lazily created shared instance. Each setter and getter pair uses one fixed key, so the
 * key string is what links them; renaming a key on one side makes the getter miss values already
 * saved. getCity resolves a city through a fallback chain, and getCommPointDate substitutes the
 * current time when nothing is stored. UserUtils and JsonMsgUtils read the login flag, uid and
 * user-info JSON kept here.
 */
package com.lanvifen.app.api.util;

import android.text.TextUtils;

import com.lanvifen.app.utils.DateUtils;
import com.lorvatia.library.spf.BaseSPF;

import java.util.Date;

public class LoadStore extends BaseSPF {

    private static LoadStore loadStore = null;

    public LoadStore() {
        super("AppBasicData");
    }

    /**
     * Created on first call and reused afterwards, so every caller shares the same AppBasicData
     * store.
     */
    public static LoadStore getInstances() {

        if (loadStore == null)
            loadStore = new LoadStore();
        return loadStore;
    }

    /**
     * 是否第一次进程序
     *
     * @param bool
     */
    public void setFirstStart(boolean bool) {
        writeBoolean("firstStart", bool);
    }

    public boolean getFirstStart() {
        return readBoolean("firstStart");
    }

    /**
     * 设置登录状态
     */
    public void setIsLogin(boolean bool) {
        writeBoolean("isLogin", bool);
    }


    /**
     * JsonMsgUtils uses this flag to choose between the nickname and the guest label.
     */
    public boolean isLogin() {
        return readBoolean("isLogin");
    }

    /**
     * 设置Uid
     */
    public void setUid(String str) {
        writeString("uid", str);
    }

    public String getUid() {

        return readString("uid");
    }

    /**
     * 保存用户信息的Json串
     *
     * @param str
     */
    public void setUserInfoStr(String str) {
        // Holds the JSON that UserUtils.getUserInfo parses when its cache is empty; clearUserData
        // writes an empty string here.
        writeString("userInfoStr", str);
    }

    public String getUserInfoStr() {
        return readString("userInfoStr");
    }

    /**
     * Writes the account key that getAccount reads, despite the different spelling of the method
     * name.
     */
    public void setAcount(String str) {
        writeString("account", str);
    }

    public String getAccount() {
        return readString("account");
    }

    /** The MD5 of the password that LoginRequest sends, never the password itself. */
    public void setPwd(String str) {
        writeString("pwd", str);
    }

    public String getPwd() {
        return readString("pwd");
    }

    /**
     * 设置当前屏幕的维度
     *
     * @param latitude
     */
    public void setLatitude(double latitude) {
        writeDouble("latitude", latitude);
    }

    /**
     * 获取当前屏幕的维度
     */

    public double getLatitude() {
        return readDouble("latitude");
    }

    /**
     * 当前屏幕的经度
     */
    public void setLongitude(double lng) {
        writeDouble("longitude", lng);
    }

    /**
     * 获取当前屏幕的经度
     */
    public double getLongitude() {
        return readDouble("longitude");
    }


    /**
     * 设置国
     *
     * @param country
     */
    public void setCountry(String country) {
        writeString("country", country);
    }

    /**
     * 获取国
     */

    public String getCountry() {
        return readString("country");
    }

    /**
     * 获取省
     */


    public String getProvince() {

        return readString("province");
    }

    /**
     * 设置省
     *
     * @param province
     */
    public void setProvince(String province) {
        writeString("province", province);
    }

    /**
     * 获取城市
     */
    public String getCity() {
        // A city picked by the user wins over the stored location city, which wins over a fixed
        // default; e.g. selectCity and city both empty returns the default, selectCity empty and
        // city set returns city.
        String str = getSelectCity();
        if (TextUtils.isEmpty(str)) {
            if (!TextUtils.isEmpty(readString("city"))) {
                str = readString("city");
            } else {
                str = "广州市";
            }
        }
        return str;
    }

    public String getLocationCity() {

        // Ignores the user-picked city and has no default, so it returns an empty string when no
        // location city is stored, even if readString gives null.
        return TextUtils.isEmpty(readString("city")) ? "" : readString("city");
    }

    /**
     * 设置城市
     *
     * @param city
     */
    public void setCity(String city) {
        writeString("city", city);
    }

    public void setArea(String area) {

        writeString("area", area);
    }

    public String getArea() {

        return readString("area");
    }

    /**
     * 获取详细地址
     */
    public String getAddressDetails() {
        return readString("addressDetails");
    }

    /**
     * 设置详细地址
     *
     * @param details
     */
    public void setAddressDetails(String details) {
        writeString("addressDetails", details);
    }


    public String getCountryCode() {
        return readString("countryCode");
    }

    public void setCountryCode(String code) {
        writeString("countryCode", code);
    }

    public String getCityCode() {
        return readString("cityCode");
    }

    public void setCityCode(String code) {
        writeString("cityCode", code);
    }

    /**
     * 设置查询距离
     */
    public void setMapRadius(float integer) {
        // Stored under the key radius, which getMapRadius reads back.
        writeFloat("radius",integer);
    }

    /**
     * 获取查询距离
     */
    public float getMapRadius(){
        return  readFloat("radius");
    }

    /**
     * 父母才有的权限
     */
    public void setWatchLimit(boolean limit) {
        writeBoolean("watchLimit",limit);
    }

    public boolean getWatchLimit(){
        return  readBoolean("watchLimit");
    }


    public  void setSelectCity(String select){
        writeString("selectCity",select);
    }

    public  String getSelectCity(){
        return readString("selectCity");
    }

    public void setPreTime(String time){
        writeString("preTime",time);
    }

    public String  getPreTime(){
        return readString("preTime");
    }

    public void setIsNeedHide(boolean needHide){
        writeBoolean("isNeedHide",needHide);
    }

    public boolean getIsNeedHide(){
        return readBoolean("isNeedHide");
    }

    /**
     * App 社区积分任务
     */
    public void setCommPointDate(){
        // Records the current moment as text in yyyy-MM-dd HH:mm:ss form, so readers must parse it
        // back with the same pattern.
        writeString("commPoint",DateUtils.date2String(new Date(),"yyyy-MM-dd HH:mm:ss"));
    }
    public String getCommPointDate(){
        String date= readString("commPoint");
        // With nothing stored, the current time is returned but not saved, so each call before
        // setCommPointDate yields a new value.
        if(TextUtils.isEmpty(date)){
            date=DateUtils.date2String(new Date(),"yyyy-MM-dd HH:mm:ss");
        }
        return date;
    }

    public void setSeedFlag(boolean seedFlag){
        writeBoolean("seedFlag",seedFlag);
    }

    public boolean getSeedFlag(){
        return  readBoolean("seedFlag");
    }
}
