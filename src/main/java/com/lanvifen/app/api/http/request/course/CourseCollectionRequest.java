/*
 * Records a like, favourite or follow by the current user on a course, chosen by type. The request
 * posts the course id, the user id and the type, and parseResponse sets no response data.
 */
package com.lanvifen.app.api.http.request.course;

import com.lanvifen.app.api.http.HttpUrlManager;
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
 * 描述：课程收藏
 */
public class CourseCollectionRequest extends AsyncHttpRequest {

	private String courseId = ""; // 课程id
	/**
	 * Defaults to 0 when setType is never called, and is then posted as "0".
	 */
	private int type; // 操作类型 1 点赞 2 收藏 3 关注

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveCollection;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		nvps.add(new BasicNameValuePair("courseId", courseId));
		// Reads the user id at build time, so user info must be loaded before the request is sent.
		nvps.add(new BasicNameValuePair("uid", String.valueOf(UserUtils.getIntances().getUserInfo().getId())));
		nvps.add(new BasicNameValuePair("type", String.valueOf(type)));
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public int getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 *            1 点赞 2 收藏 3 关注
	 */
	public void setType(int type) {
		this.type = type;
	}

}
