/*
 * Holds one entry of a relation list: three counts, three uid values, an invite code, and a
 * dn-prefixed creation time, invite code, logo path and nick name. The counts are stored as the
 * Strings given to their setters and parsed into ints on each read, while every other field is
 * returned exactly as stored. No field has an initializer, so unset text getters return null and
 * unset count getters return 0.
 */
package com.lanvifen.app.api.data.personcenter;

import android.text.TextUtils;

public class RelationListInfo {
	private String count1;

	/**
	 * For example, setCount1("12") makes getCount1 return 12; null or "" gives 0, and non-integer
	 * text makes Integer.parseInt throw.
	 */
	public int getCount1() {
		return TextUtils.isEmpty(count1) ? 0 : Integer.parseInt(count1);
	}

	public void setCount1(String count1) {
		this.count1 = count1;
	}

	private String count2;

	public int getCount2() {
		return TextUtils.isEmpty(count2) ? 0 : Integer.parseInt(count2);
	}

	public void setCount2(String count2) {
		this.count2 = count2;
	}

	private String count3;

	public int getCount3() {
		return TextUtils.isEmpty(count3) ? 0 : Integer.parseInt(count3);
	}

	public void setCount3(String count3) {
		this.count3 = count3;
	}

	private String dnCreateTime;

	public String getDnCreateTime() {
		return dnCreateTime;
	}

	public void setDnCreateTime(String dnCreateTime) {
		this.dnCreateTime = dnCreateTime;
	}

	private String dnInviteCode;

	public String getDnInviteCode() {
		return dnInviteCode;
	}

	public void setDnInviteCode(String dnInviteCode) {
		this.dnInviteCode = dnInviteCode;
	}

	private String dnLogoPath;

	public String getDnLogoPath() {
		return dnLogoPath;
	}

	public void setDnLogoPath(String dnLogoPath) {
		this.dnLogoPath = dnLogoPath;
	}

	private String dnNickName;

	public String getDnNickName() {
		return dnNickName;
	}

	public void setDnNickName(String dnNickName) {
		this.dnNickName = dnNickName;
	}

	private String inviteCode;

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	private String is;

	public String getIs() {
		return is;
	}

	public void setIs(String is) {
		this.is = is;
	}

	/**
	 * The uid fields stay Strings and are never parsed, so any text set here is returned
	 * unchanged.
	 */
	private String uid1;

	public String getUid1() {
		return uid1;
	}

	public void setUid1(String uid1) {
		this.uid1 = uid1;
	}

	private String uid2;

	public String getUid2() {
		return uid2;
	}

	public void setUid2(String uid2) {
		this.uid2 = uid2;
	}

	private String uid3;

	public String getUid3() {
		return uid3;
	}

	public void setUid3(String uid3) {
		this.uid3 = uid3;
	}

}
