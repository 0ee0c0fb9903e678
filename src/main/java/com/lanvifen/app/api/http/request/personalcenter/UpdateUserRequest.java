/*
 * Sends a full profile update for the current user. The caller fills the fields through the
 * setters, and setRequestPostValue posts all of them plus the stored uid as "id" in one request,
 * with no data read back from the reply. Every call sends all sixteen pairs, so a field the caller
 * leaves unset is still posted, as an empty string for most fields. The only preset value is
 * state, which starts at "1".
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserRequest extends AsyncHttpRequest {

    /**
     * Each field maps to the post parameter of the same name; none is validated or trimmed here.
     */
    private String nickName;
    private String realName;
    private String logoPath;
    private String sex;
    private String grPosition;
    private String province;
    private String city;
    private String district;
    private String idCard;
    private String mail;
    private String wechat;
    private String idPhotoFront;
    private String idPhotoBack;
    private String dnPosition;
    /**
     * This is the value sent when setState is never called.
     */
    private String state = "1";

    @Override
    public String getRequestUrl() {

        return HttpUrlManager.UpdateUserUrl;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return true;
    }

    /**
     * Stores nothing on baseResponse, whatever data holds.
     */
    @Override
    public void parseResponse(BaseResponse baseResponse, JSONObject data) throws JSONException {

        new GsonUtils<>();

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nameValuePairList) {

        // The id comes from LoadStore at send time rather than from a field, so there is no setter
        // for it.
        nameValuePairList.add(new BasicNameValuePair("id", LoadStore.getInstances().getUid()));
        // TextUtils.isEmpty is true for both null and "", so an unset nickName is sent as "". A
        // blank string such as " " is not empty and goes through unchanged. The same guard applies
        // to every field below except sex and state.
        nameValuePairList.add(new BasicNameValuePair("nickName", TextUtils.isEmpty(nickName) ? "" : nickName));
        nameValuePairList.add(new BasicNameValuePair("realName", TextUtils.isEmpty(realName) ? "" : realName));
        nameValuePairList.add(new BasicNameValuePair("logoPath", TextUtils.isEmpty(logoPath) ? "" : logoPath));
        // sex has no guard, so if setSex was never called the pair carries a null value instead of
        // "".
        nameValuePairList.add(new BasicNameValuePair("sex", sex));
        nameValuePairList.add(new BasicNameValuePair("grPosition", TextUtils.isEmpty(grPosition) ? "" : grPosition));
        nameValuePairList.add(new BasicNameValuePair("province", TextUtils.isEmpty(province) ? "" : province));
        nameValuePairList.add(new BasicNameValuePair("city", TextUtils.isEmpty(city) ? "" : city));
        nameValuePairList.add(new BasicNameValuePair("district", TextUtils.isEmpty(district) ? "" : district));
        nameValuePairList.add(new BasicNameValuePair("idCard", TextUtils.isEmpty(idCard) ? "" : idCard));
        nameValuePairList.add(new BasicNameValuePair("mail", TextUtils.isEmpty(mail) ? "" : mail));
        nameValuePairList.add(new BasicNameValuePair("wechat", TextUtils.isEmpty(wechat) ? "" : wechat));
        nameValuePairList.add(new BasicNameValuePair("idPhotoFront", TextUtils.isEmpty(idPhotoFront) ? "" : idPhotoFront));
        nameValuePairList.add(new BasicNameValuePair("idPhotoBack", TextUtils.isEmpty(idPhotoBack) ? "" : idPhotoBack));
        nameValuePairList.add(new BasicNameValuePair("dnPosition", TextUtils.isEmpty(dnPosition) ? "" : dnPosition));
        // state is also unguarded; it holds "1" unless setState replaced it, and setState(null)
        // would send a null value.
        nameValuePairList.add(new BasicNameValuePair("state", state));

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

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Whatever is stored here is posted as is, null included.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGrPosition() {
        return grPosition;
    }

    public void setGrPosition(String grPosition) {
        this.grPosition = grPosition;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getDnPosition() {
        return dnPosition;
    }

    public void setDnPosition(String dnPosition) {
        this.dnPosition = dnPosition;
    }

    public String getIdPhotoFront() {
        return idPhotoFront;
    }

    public void setIdPhotoFront(String idPhotoFront) {
        this.idPhotoFront = idPhotoFront;
    }

    public String getIdPhotoBack() {
        return idPhotoBack;
    }

    public void setIdPhotoBack(String idPhotoBack) {
        this.idPhotoBack = idPhotoBack;
    }

    public String getState() {
        return state;
    }

    /**
     * Replaces the default "1"; no check is made on the new value.
     */
    public void setState(String state) {
        this.state = state;
    }

}
