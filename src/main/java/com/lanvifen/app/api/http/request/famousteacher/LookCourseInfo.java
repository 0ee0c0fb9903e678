/*
 * Holds one booking record from a server list, with string fields for place, teacher, course and
 * contact. The price and the validity flag are kept as text and converted on read. setAmount turns
 * an int into text, getAmount parses it back to a double, and getIsOff parses the flag to an int.
 */
package com.lanvifen.app.api.http.request.famousteacher;

import android.text.TextUtils;

/**
 * 
 * @ClassName: LookCourseInfo
 * 
 * @Description: 查看预约
 */
public class LookCourseInfo {

	private String registerDate;// 下单日期
	/**
	 * Stored as text even though setAmount takes an int and getAmount returns a double.
	 */
	private String amount;// 课程价格
	private String province;// 省
	private String city;// 市
	private String district;// 区
	private String address;// 详细地址
	private String courseGroup;// 课程分组
	private String teacherName;// 老师名字
	private String phone;// 联系电话
	private String itemName;// 课程名称
	private String logoPath;// logo地址
	private String courseId;//课程id
	private String typeName;//分类名称
	/**
	 * Kept as text and only converted to a number by getIsOff.
	 */
	private String isOff;//是否有效
	
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Stores the number as text, so setAmount(150) keeps "150" and getAmount later returns 150.0.
	 */
	public void setAmount(int amount) {
		this.amount = String.valueOf(amount);
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCourseGroup(String courseGroup) {
		this.courseGroup = courseGroup;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * A null or empty amount yields 0. Any other text goes through Double.parseDouble, so "99.5"
	 * gives 99.5 and non-numeric text throws NumberFormatException.
	 */
	public double getAmount() {
		return TextUtils.isEmpty(amount)?0:Double.parseDouble(amount);
	}

	public String getCity() {
		return city;
	}

	public String getCourseGroup() {
		return courseGroup;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getDistrict() {
		return district;
	}

	public String getItemName() {
		return itemName;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince() {
		return province;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * A null or empty flag reads as 0. Otherwise it is parsed as an int, so "1" gives 1, and
	 * non-numeric text throws NumberFormatException.
	 */
	public int getIsOff() {
		return TextUtils.isEmpty(isOff)?0:Integer.parseInt(isOff);
	}

	public void setIsOff(String isOff) {
		this.isOff = isOff;
	}
}
