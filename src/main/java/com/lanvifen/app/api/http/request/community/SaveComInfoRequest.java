/*
 * Sends edited community details to the save-community-info endpoint. All seven fields are posted
 * on every call, whether set or not. The three photo paths start as empty strings, and
 * setPhotoPaths fills them from a list. No user id is added, and the reply JSON is not read.
 */
package com.lanvifen.app.api.http.request.community;

import android.text.TextUtils;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑社群信息
 */
public class SaveComInfoRequest extends AsyncHttpRequest {

	private String	id;
	private String	logoPath;
	private String	itemName;
	private String	remark;
	/**
	 * With this empty default, an unset photo is posted as an empty value instead of null. id,
	 * logoPath, itemName and remark, by contrast, stay null until set.
	 */
	private String	photoPath1	= "";
	private String	photoPath2	= "";
	private String	photoPath3	= "";

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveCommunityInfo;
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

		nvps.add(new BasicNameValuePair("id", id));
		nvps.add(new BasicNameValuePair("logoPath", logoPath));
		nvps.add(new BasicNameValuePair("itemName", itemName));
		nvps.add(new BasicNameValuePair("remark", remark));
		nvps.add(new BasicNameValuePair("photoPath1", photoPath1));
		nvps.add(new BasicNameValuePair("photoPath2", photoPath2));
		nvps.add(new BasicNameValuePair("photoPath3", photoPath3));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Indexes 0 to 2 map to photoPath1 to photoPath3. Null or empty entries keep the previous
	 * value. A list shorter than three leaves the remaining slots unchanged, and entries past the
	 * third are ignored.
	 */
	public void setPhotoPaths(List<String> arrayList) {
		int size = arrayList.size();
		if (size > 0 && !TextUtils.isEmpty(arrayList.get(0))) {
			photoPath1 = arrayList.get(0);
		}

		if (size > 1 && !TextUtils.isEmpty(arrayList.get(1))) {
			photoPath2 = arrayList.get(1);
		}

		if (size > 2 && !TextUtils.isEmpty(arrayList.get(2))) {
			photoPath3 = arrayList.get(2);
		}

	}
}
