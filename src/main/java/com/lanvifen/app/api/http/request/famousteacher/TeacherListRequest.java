/*
 * Pages through teachers, filtering either by a course item name or by district and level, and
 * parses the reply's "info" entries into TeacherListInfo objects. The setters only store values.
 * setRequestPostValue decides which of them reach the server.
 */
package com.lanvifen.app.api.http.request.famousteacher;

import android.text.TextUtils;

import com.lanvifen.app.api.data.famousteacher.TeacherListInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: TeacherListRequest
 * 
 * @Description: 老师列表
 *
 */
public class TeacherListRequest extends AsyncHttpRequest {
	
	/**
	 * The text filters start as empty strings, so an unset filter is left out of the form instead
	 * of being posted.
	 */
	private String district = "";
	private String level = "";
	private String itemName = "";
	/**
	 * Pages start at 1, and the page is posted on every request whatever filters apply.
	 */
	private int page = 1;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getTeacherList;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject result)
			throws JSONException {
		GsonUtils<TeacherListInfo> gsonUtils = new GsonUtils<TeacherListInfo>();
		response.setData(gsonUtils.analysisList(result, "info", TeacherListInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// A non-empty itemName takes priority, and district and level are then left out even if
		// set. For example, itemName "math", district "East" and page 2 posts only itemName and
		// page=2.
		if (!TextUtils.isEmpty(itemName)) {
			nvps.add(new BasicNameValuePair("itemName", itemName));
		} else {
			// Without an item name, district and level are each added only when non-empty, so
			// both, one or neither may be sent.
			if (!TextUtils.isEmpty(district)) {
				nvps.add(new BasicNameValuePair("district", district));
			}
			if (!TextUtils.isEmpty(level)) {
				nvps.add(new BasicNameValuePair("level", level));
			}
		}
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setPage(int page) {
		this.page = page;
	}
	
	public String getDistrict() {
		return district;
	}

	public String getLevel() {
		return level;
	}

	public String getItemName() {
		return itemName;
	}

	public int getPage() {
		return page;
	}

}
