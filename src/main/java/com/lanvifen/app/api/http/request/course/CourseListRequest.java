/*
 * Loads one page of courses for the current user, filtered by record type, search text, course
 * type, tag and visibility. Every filter defaults to an empty string, so unset filters are posted
 * as empty values instead of being left out, and page starts at 1. parseResponse maps the whole
 * response object, not an "info" child, into one CourseModuleInfo that becomes the response data.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.data.course.CourseModuleInfo;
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
 * 描述：获取课程
 */
public class CourseListRequest extends AsyncHttpRequest {

	private String recordType = "";//1（传入下面默认数据）：全部课程 2：线下课程 3：线上课程 4：都能课程
	private String name = ""; //课程名称或老师名 状态筛选时可为空
	private int page  = 1;//页数
	private String courseType = "";//课程类型
	private String courseGroup = "";//课程标签
	private String isPublic = "";//是否展现
	
	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getCourseModuleList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		GsonUtils<CourseModuleInfo> gsonUtils = new GsonUtils<CourseModuleInfo>();
		// The whole top-level JSON goes to analysisInfo here, unlike the other requests, which
		// pass json.getJSONObject("info").
		response.setData(gsonUtils.analysisInfo(json, CourseModuleInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("recordType", recordType));
		nvps.add(new BasicNameValuePair("name", name));
		// The page is sent as decimal text; for example, setPage(2) posts "2".
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils.getIntances().getUserInfo().getId())));
		nvps.add(new BasicNameValuePair("courseType", courseType));
		nvps.add(new BasicNameValuePair("courseGroup", courseGroup));
		// All seven pairs are added in the same order every time, including empty filters.
		nvps.add(new BasicNameValuePair("isPublic", isPublic));
	}
	public String getRecordType() {
		return recordType;
	}
	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public void setCourseGroup(String courseGroup) {
		this.courseGroup = courseGroup;
	}
	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}
}
