/*
 * Builds and sends a teacher booking form. It carries an optional booking id, the teacher id, the
 * student's contact details, the course theme, start and end, the number of days, and optional
 * remark and company details. The current user's uid is not stored on the request; it is read from
 * the LoadStore singleton while the form is built. The reply's "info" entries are parsed into
 * CommissionDetailInfo objects for the response data.
 */
package com.lanvifen.app.api.http.request.famousteacher;

import android.text.TextUtils;

import com.lanvifen.app.api.data.community.CommissionDetailInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherOrderRequest extends AsyncHttpRequest {

	/**
	 * Posted only when non-empty. Otherwise no "id" pair appears in the form.
	 */
	private String id;// 预约ID(可选)

	private String teacherId;// 老师Id

	// 用户信息
	private String nickName;// 学员名字
	private String phone;// 联系电话
	private String address;// 地址
	private String companyName;// 公司名字
	private String companyRemark;// 公司简介

	// 老师信息
	private String teachTheme;// 课程主题
	private String teachStart;// 开始时间
	private String teachEnd;// 结束时间
	/**
	 * Posted as decimal text. If never set it defaults to 0, and "0" is sent.
	 */
	private int teachTimes;// 预计天数
	private String remark;// 培训要求

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveTeacherOrder;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject result)
			throws JSONException {

		GsonUtils<CommissionDetailInfo> gsonUtils = new GsonUtils<CommissionDetailInfo>();
		// "info" is parsed as a list of CommissionDetailInfo, not as a single object.
		response.setData(gsonUtils.analysisList(result, "info", CommissionDetailInfo.class));

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		if (!TextUtils.isEmpty(id)) {
			nvps.add(new BasicNameValuePair("id", id));
		}

		// The uid is fetched anew each time the form is built, so it reflects whatever LoadStore
		// holds at that moment.
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));

		// teacherId, the contact fields, the theme, the dates and the day count are added every
		// time, even when null or empty, unlike remark and the company fields.
		nvps.add(new BasicNameValuePair("teacherId", teacherId));

		nvps.add(new BasicNameValuePair("nickName", nickName));
		nvps.add(new BasicNameValuePair("phone", phone));
		nvps.add(new BasicNameValuePair("address", address));

		nvps.add(new BasicNameValuePair("teachTheme", teachTheme));
		nvps.add(new BasicNameValuePair("teachStart", teachStart));
		nvps.add(new BasicNameValuePair("teachEnd", teachEnd));
		nvps.add(new BasicNameValuePair("teachTimes", String.valueOf(teachTimes)));
		// remark, companyName and companyRemark are each added only when non-empty. With only
		// companyName set, the form carries companyName but neither remark nor companyRemark.
		if (!TextUtils.isEmpty(remark)) {
			nvps.add(new BasicNameValuePair("remark", remark));
		}

		if (!TextUtils.isEmpty(companyName)) {
			nvps.add(new BasicNameValuePair("companyName", companyName));
		}
		if (!TextUtils.isEmpty(companyRemark)) {
			nvps.add(new BasicNameValuePair("companyRemark", companyRemark));
		}

		// Every order built here posts recordType "1". No field or setter changes it.
		nvps.add(new BasicNameValuePair("recordType", "1"));
	}

	/**
	 * There is no getter for id; it is read only inside setRequestPostValue.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyRemark() {
		return companyRemark;
	}

	public void setCompanyRemark(String companyRemark) {
		this.companyRemark = companyRemark;
	}

	public String getTeachTheme() {
		return teachTheme;
	}

	public void setTeachTheme(String teachTheme) {
		this.teachTheme = teachTheme;
	}

	public String getTeachStart() {
		return teachStart;
	}

	public void setTeachStart(String teachStart) {
		this.teachStart = teachStart;
	}

	public String getTeachEnd() {
		return teachEnd;
	}

	public void setTeachEnd(String teachEnd) {
		this.teachEnd = teachEnd;
	}

	public int getTeachTimes() {
		return teachTimes;
	}

	public void setTeachTimes(int teachTimes) {
		this.teachTimes = teachTimes;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
