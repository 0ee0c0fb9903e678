/*
 * Sends a registration or a profile edit as one POST form built from the setters. Optional fields
 * default to empty strings and sex defaults to 1, so fields left unset are still sent, as empty
 * values. When type is 1, the form starts with the current user's id from UserUtils and the type;
 * with any other type neither is sent. The password is hashed with MD5 only while the form is
 * built, and the reply body is not read.
 */
package com.lanvifen.app.api.http.request.loginregister;

import android.text.TextUtils;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.utils.MD5;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改或注册用户信息
 * 
 * 
 */
public class RegisterRequest extends AsyncHttpRequest {

	/*
	 * 用户名（手机号）
	 */
	private String userName;
	/*
	 * 密码
	 */
	private String pwd;
	/*
	 * 验证码
	 */
	private String code;
	/*
	 * 昵称
	 */
	private String nickName = "";
	/*
	 * 真实姓名
	 */
	private String realName = "";
	/*
	 * 头像地址
	 */
	private String logoPath = "";
	/*
	 * 职位
	 */
	private String position = "";
	/*
	 * 帅才
	 */
	private String dnPosition = "";
	/*
	 * 个人定位
	 */
	private String personalPosition = "";
	/*
	 * 所属省份id
	 */
	private String province = "";
	/*
	 * 城市id
	 */
	private String city = "";
	/*
	 * 区域id
	 */
	private String district = "";
	/*
	 * 性别
	 */
	private int sex = 1;
	/*
	 * 邀请码
	 */
	private String inviteCode = "";
	/*
	 * 身份证编号
	 */
	private String idCard = "";
	/*
	 * 身份证照片（正面）
	 */
	private String idPhotoFront = "";
	/*
	 * 身份证照片（反面）
	 */
	private String idPhotoBack = "";
	private String id;
	/**
	 * Only the value 1 changes the form; the default 0 and any other value leave out the id and
	 * type pairs.
	 */
	private int type;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.registerUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	/**
	 * Nothing is read from the reply body, so this request puts no data on the response.
	 */
	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		if (type == 1) {
			// The id is read from the logged-in user held by UserUtils, so that user info must not
			// be null whenever type is 1.
			pairs.add(new BasicNameValuePair("id", UserUtils.getIntances().getUserInfo().getId()));
			pairs.add(new BasicNameValuePair("type", String.valueOf(type)));
		}
		pairs.add(new BasicNameValuePair("userName", userName));
		// pwd keeps the clear text and is hashed only here, so getPwd returns what the caller set,
		// not the hash.
		pairs.add(new BasicNameValuePair("pwd", MD5.Str2MD5(pwd)));
		pairs.add(new BasicNameValuePair("code", code));
		pairs.add(new BasicNameValuePair("nickName", nickName));
		pairs.add(new BasicNameValuePair("realName", realName));
		pairs.add(new BasicNameValuePair("logoPath", logoPath));
		pairs.add(new BasicNameValuePair("position", position));
		pairs.add(new BasicNameValuePair("dnPosition", dnPosition));
		pairs.add(new BasicNameValuePair("personalPosition", personalPosition));
		// province and city are sent even when they are empty, unlike district below.
		pairs.add(new BasicNameValuePair("province", province));
		pairs.add(new BasicNameValuePair("city", city));
		// district is sent only when it is neither null nor empty; left at its default, it is
		// omitted entirely.
		if (district != null && !district.equals("")) {
			pairs.add(new BasicNameValuePair("district", district));
		}
		pairs.add(new BasicNameValuePair("sex", String.valueOf(sex)));
		// TextUtils.isEmpty covers both null and the empty string, so inviteCode goes out only
		// when a value was set.
		if (!TextUtils.isEmpty(inviteCode)) {
			pairs.add(new BasicNameValuePair("inviteCode", inviteCode));
		}
		pairs.add(new BasicNameValuePair("idCard", idCard));
		pairs.add(new BasicNameValuePair("idPhotoFront", idPhotoFront));
		pairs.add(new BasicNameValuePair("idPhotoBack", idPhotoBack));
	}

	public void setUserName(String account) {
		this.userName = account;
	}

	public String getUserName() {
		return userName;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPwd() {
		return pwd;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setDnPosition(String dnPosition) {
		this.dnPosition = dnPosition;
	}

	public void setPersonalPosition(String personalPosition) {
		this.personalPosition = personalPosition;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getSex() {
		return sex;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setIdPhotoFront(String idPhotoFront) {
		this.idPhotoFront = idPhotoFront;
	}

	public void setIdPhotoBack(String idPhotoBack) {
		this.idPhotoBack = idPhotoBack;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

}
