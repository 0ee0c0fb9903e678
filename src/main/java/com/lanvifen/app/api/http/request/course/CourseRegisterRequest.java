/*
 * Creates a course order from an enrollment form. setRequestPostValue always sends the course,
 * pricing, payment and student fields. It passes nullable text through formatString so that null
 * becomes an empty string, and it blanks a zero quantity and any non-positive discount. The
 * parent, health and remark fields are added only when typeName equals the child-course type name.
 * parseResponse maps the "info" object into a CourseRegisterInfo only when it is present, so
 * callers set every needed field before sending and then read the result from the response data.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：报名（校区课程/在线课程/集团课程  线下生成订单）
 */
public class CourseRegisterRequest extends AsyncHttpRequest {

	private String courseId = "";//课程id
	private String courseTypeId = "";//课程类型id
	/**
	 * Besides being posted, this decides whether the child-only pairs are added in
	 * setRequestPostValue.
	 */
	private String typeName;//课程类型
	private String recordType;//课程类型 1 是线下 2（在线大类：入会648;网课：入会298）3 是集团
	/**
	 * Like courseId and couponId, this starts as "", so it is posted empty rather than null when
	 * it is never set.
	 */
	private String goodsId ="";//集团专用 集团商品id
	/**
	 * 0 means unset and is posted as an empty string.
	 */
	private int qty;//集团专用 课程数量
	private String couponId = "";//优惠券id
	private int discountBlue;//抵扣蓝豆
	private int discountRed;//抵扣红豆
	private String payMethod;//支付方式（集团除支付宝外皆是线下）
	private String studentName;//报名人姓名
	private String studentPhone;//报名人联系方式
	private String parentName;//家长姓名（儿童可填）
	private String parentPhone;//家长联系方式（儿童可填）
	private String parentRelation;//家长关系 （儿童可填）
	private String parentName2;//家长2姓名（儿童可填）
	private String parentRelation2;//家长2关系 （儿童可填）
	private String parentPhone2;//家长2联系方式（儿童可填）
	/**
	 * Posted only for child courses; it defaults to 0 if setSex is never called.
	 */
	private int sex;//(0-男，1-女)（儿童可填）
	private String caseHistory;//病史情况（儿童可填）
	private String bodyStatus;//身体状况（儿童可填）
	private String remark;//备注（儿童可填）
	/**
	 * isCash and cash are always posted as numbers, even when 0, and are never blanked the way the
	 * discounts are.
	 */
	private int isCash;//是否现金抵扣：0-不现金 1-现金
	private int cash;//现金多少
	private int isPublic = 0;//是否公开成绩照片墙的图片 0 不公开 1 公开
	
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveOrder;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		// isNull is true for a missing key or for JSON null, so an order reply without "info"
		// leaves the data unset instead of throwing.
		if (!json.isNull("info")) {
			GsonUtils<CourseRegisterInfo> info = new GsonUtils<CourseRegisterInfo>();
			response.setData(info.analysisInfo(json.getJSONObject("info"), CourseRegisterInfo.class));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("courseId", courseId));
		nvps.add(new BasicNameValuePair("courseTypeId", courseTypeId));
		// formatString turns a null typeName or recordType into "", so the pair never carries
		// null.
		nvps.add(new BasicNameValuePair("typeName", formatString(typeName)));
		nvps.add(new BasicNameValuePair("recordType", formatString(recordType)));
		// The user id is read while the pairs are built, so user info must be loaded first.
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils.getIntances().getUserInfo().getId())));
		nvps.add(new BasicNameValuePair("isCash", String.valueOf(isCash)));
		nvps.add(new BasicNameValuePair("cash", String.valueOf(cash)));
		nvps.add(new BasicNameValuePair("goodsId", goodsId));
		// Only exactly 0 is blanked: qty 2 posts "2", qty 0 posts "", and a negative qty is posted
		// as its number.
		nvps.add(new BasicNameValuePair("qty", qty == 0 ? "" : String.valueOf(qty)));
		nvps.add(new BasicNameValuePair("couponId", couponId));
		// Any discount of 0 or less posts "", so a discountRed of -1 and one of 0 look the same to
		// the server.
		nvps.add(new BasicNameValuePair("discountBlue", discountBlue <= 0 ? "" : String.valueOf(discountBlue)));
		nvps.add(new BasicNameValuePair("discountRed", discountRed <=0 ? "" : String.valueOf(discountRed)));
		nvps.add(new BasicNameValuePair("payMethod", formatString(payMethod)));
		nvps.add(new BasicNameValuePair("studentName", formatString(studentName)));
		nvps.add(new BasicNameValuePair("studentPhone", formatString(studentPhone)));
		nvps.add(new BasicNameValuePair("isPublic", String.valueOf(isPublic)));
		nvps.add(new BasicNameValuePair("root", HttpUrlManager.HOST_IMAGE_URL));
		// Calling equals on the literal means a null typeName simply skips this block; a typeName
		// of "孩子课程" adds ten more pairs, and any other value adds none.
		if ("孩子课程".equals(typeName)) {
			nvps.add(new BasicNameValuePair("parentName", formatString(parentName)));
			nvps.add(new BasicNameValuePair("parentRelation", formatString(parentRelation)));
			nvps.add(new BasicNameValuePair("parentPhone", formatString(parentPhone)));
			nvps.add(new BasicNameValuePair("parentName2", formatString(parentName2)));
			nvps.add(new BasicNameValuePair("parentRelation2", formatString(parentRelation2)));
			nvps.add(new BasicNameValuePair("parentPhone2", formatString(parentPhone2)));
			nvps.add(new BasicNameValuePair("sex",String.valueOf(sex)));
			nvps.add(new BasicNameValuePair("caseHistory", formatString(caseHistory)));
			nvps.add(new BasicNameValuePair("bodyStatus", formatString(bodyStatus)));
			nvps.add(new BasicNameValuePair("remark", formatString(remark)));
		}
	}

	/**
	 * Maps null to "" and returns any other string unchanged; for example, formatString(null)
	 * gives "" and formatString("abc") gives "abc".
	 */
	private String formatString(String str){
		return str == null ? "" : str;
	}
	
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setCourseTypeId(String courseTypeId) {
		this.courseTypeId = courseTypeId;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setQty(int qty) {
		this.qty = qty;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public void setDiscountBlue(int discountBlue) {
		this.discountBlue = discountBlue;
	}
	public void setDiscountRed(int discountRed) {
		this.discountRed = discountRed;
	}
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public void setStudentPhone(String studentPhone) {
		this.studentPhone = studentPhone;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public void setParentPhone(String parentPhone) {
		this.parentPhone = parentPhone;
	}
	public void setParentRelation(String parentRelation) {
		this.parentRelation = parentRelation;
	}
	public void setParentName2(String parentName2) {
		this.parentName2 = parentName2;
	}
	public void setParentRelation2(String parentRelation2) {
		this.parentRelation2 = parentRelation2;
	}
	public void setParentPhone2(String parentPhone2) {
		this.parentPhone2 = parentPhone2;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setBodyStatus(String bodyStatus) {
		this.bodyStatus = bodyStatus;
	}
	public void setCaseHistory(String caseHistory) {
		this.caseHistory = caseHistory;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}

	public void setIsCash(int isCash) {
		this.isCash = isCash;
	}

	public void setCash(int cash) {
		this.cash = cash;
	}
}
