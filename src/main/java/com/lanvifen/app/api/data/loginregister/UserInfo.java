/*
 * Holds one user's profile and account data as a mutable bean. Every field keeps its value as a
 * String. The setters for numeric values accept an int or double and store String.valueOf of it,
 * and the matching getters parse the text back, so callers see numbers while storage stays text.
 * Fields start as empty strings, so numeric getters return 0 and text getters return "" until a
 * setter runs; only identifier, sigDate and userSig start as null.
 */
package com.lanvifen.app.api.data.loginregister;

import android.text.TextUtils;

public class UserInfo {
	/**
	 * Numeric fields like this one are set from an int: setBlueCurrency(25) stores "25", which
	 * getBlueCurrency turns back into 25.
	 */
	private String blueCurrency = "";
	
	public void setBlueCurrency(int blueCurrency) {
		this.blueCurrency = String.valueOf(blueCurrency);
	}

	private String city = "";

	/**
	 * String setters store the argument as given, so passing null makes the matching getter return
	 * null instead of the "" default.
	 */
	public void setCity(String city) {
		this.city = city;
	}

	private String createTime = "";

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	private String district = "";

	public void setDistrict(String district) {
		this.district = district;
	}

	private String dueDate = "";

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	private String id = "";

	public void setId(String id) {
		this.id = id;
	}

	private String idCard = "";

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	private String idPhotoBack = "";

	public void setIdPhotoBack(String idPhotoBack) {
		this.idPhotoBack = idPhotoBack;
	}

	private String idPhotoFront = "";

	public void setIdPhotoFront(String idPhotoFront) {
		this.idPhotoFront = idPhotoFront;
	}

	private String inviteCode = "";

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	private String isPermissions = "";

	public void setIsPermissions(int isPermissions) {
		this.isPermissions = String.valueOf(isPermissions);
	}

	/**
	 * Coordinates are kept as the text of a double: setLatitude(31.25) stores "31.25", and
	 * getLatitude parses it back to 31.25.
	 */
	private String latitude = "";

	public void setLatitude(double latitude) {
		this.latitude = String.valueOf(latitude);
	}

	private String logoPath = "";

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	private String longitude = "";

	public void setLongitude(double longitude) {
		this.longitude = String.valueOf(longitude);
	}

	private String mail = "";

	public void setMail(String mail) {
		this.mail = mail;
	}

	private String nickName = "";

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	private String position = "";

	public void setPosition(String position) {
		this.position = position;
	}

	private String province = "";

	public void setProvince(String province) {
		this.province = province;
	}

	private String pwd = "";

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	private String realName = "";

	public void setRealName(String realName) {
		this.realName = realName;
	}

	private String redCurrency = "";

	public void setRedCurrency(int redCurrency) {
		this.redCurrency = String.valueOf(redCurrency);
	}

	private String rejectReason = "";

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	private String serviceBegin = "";

	/**
	 * setServiceBegin and setServiceStock take ints, and their getters hand them back as ints
	 * through the same text round-trip.
	 */
	public void setServiceBegin(int serviceBegin) {
		this.serviceBegin = String.valueOf(serviceBegin);
	}

	private String serviceStock = "";

	public void setServiceStock(int serviceStock) {
		this.serviceStock = String.valueOf(serviceStock);
	}

	private String sex = "";

	public void setSex(int sex) {
		this.sex = String.valueOf(sex);
	}

	private String staffPosition = "";

	public void setStaffPosition(String staffPosition) {
		this.staffPosition = staffPosition;
	}

	private String state = "";

	public void setState(int state) {
		this.state = String.valueOf(state);
	}

	private String uidFrom = "";

	public void setUidFrom(int uidFrom) {
		this.uidFrom = String.valueOf(uidFrom);
	}

	private String userName = "";

	public void setUserName(String userName) {
		this.userName = userName;
	}

	private String wechat = "";

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so an unset field reads as 0 rather than
	 * throwing; any other text goes to Integer.parseInt.
	 */
	public int getBlueCurrency() {
		return TextUtils.isEmpty(this.blueCurrency) ? 0 : Integer
				.parseInt(this.blueCurrency);
	}

	public String getCity() {
		return city;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDistrict() {
		return district;
	}

	public String getDueDate() {
		return dueDate;
	}

	public String getId() {
		return id;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getIdPhotoBack() {
		return idPhotoBack;
	}

	public String getIdPhotoFront() {
		return idPhotoFront;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public int getIsPermissions() {
		return TextUtils.isEmpty(this.isPermissions) ? 0 : Integer
				.parseInt(this.isPermissions);
	}

	/**
	 * Returns 0 (widened to 0.0) while the field is empty; otherwise it returns the text written
	 * by setLatitude, parsed back to a double.
	 */
	public double getLatitude() {
		return TextUtils.isEmpty(this.latitude) ? 0 : Double
				.parseDouble(this.latitude);
	}

	public String getLogoPath() {
		return logoPath;
	}

	public double getLongitude() {
		return TextUtils.isEmpty(this.longitude) ? 0 : Double
				.parseDouble(this.longitude);
	}

	public String getMail() {
		return mail;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPosition() {
		return position;
	}

	public String getProvince() {
		return province;
	}

	public String getPwd() {
		return pwd;
	}

	public String getRealName() {
		return realName;
	}

	public int getRedCurrency() {
		return TextUtils.isEmpty(this.redCurrency) ? 0 : Integer
				.parseInt(this.redCurrency);
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public int getServiceBegin() {
		return TextUtils.isEmpty(this.serviceBegin) ? 0 : Integer
				.parseInt(this.serviceBegin);
	}

	public int getServiceStock() {
		return TextUtils.isEmpty(this.serviceStock) ? 0 : Integer
				.parseInt(this.serviceStock);
	}

	/**
	 * Like the other int getters, the result is the exact int given to setSex, because
	 * String.valueOf and Integer.parseInt round-trip every int value.
	 */
	public int getSex() {
		return TextUtils.isEmpty(this.sex) ? 0 : Integer.parseInt(this.sex);
	}

	public String getStaffPosition() {
		return staffPosition;
	}

	/**
	 * Returns 0 both when no state was set and after setState(0), so the two cases cannot be told
	 * apart from this getter.
	 */
	public int getState() {
		return TextUtils.isEmpty(this.state) ? 0 : Integer
				.parseInt(this.state);
	}

	public int getUidFrom() {
		return TextUtils.isEmpty(this.uidFrom) ? 0 : Integer
				.parseInt(this.uidFrom);
	}

	public String getUserName() {
		return userName;
	}

	public String getWechat() {
		return wechat;
	}

	/**
	 * Unlike the numeric fields, code is set and read as a String with no conversion, and it
	 * starts as "".
	 */
	private String code = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * These three fields have no initializer, so their getters return null until the matching
	 * setter is called, unlike the "" defaults above.
	 */
	private String identifier;
	private String sigDate;
	private String userSig;

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setSigDate(String sigDate) {
		this.sigDate = sigDate;
	}

	public void setUserSig(String userSig) {
		this.userSig = userSig;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getSigDate() {
		return sigDate;
	}

	public String getUserSig() {
		return userSig;
	}
}
