/*
 * Posts the fields of one delivery address to the save-address URL. The caller sets the fields
 * through the setters and then runs the request. setRequestPostValue reads every field when the
 * form is built. The reply body is not parsed into data.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收货地址新增/修改接口 (有 id 时为修改)
 */
public class SaveAddressRequest extends AsyncHttpRequest {
	private String id;
	private String name;
	private String phone;
	private String province;
	private String city;
	private String district;
	private String address;
	private String isDefault;

	@Override
	public String getRequestUrl() {
		// The same URL serves both new and edited addresses. The class comment says the id decides
		// which.
		return HttpUrlManager.saveAddressUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	/**
	 * Reads nothing from the reply and calls no setData, so a success callback gets a response
	 * with no payload from this request.
	 */
	@Override
	public void parseResponse(BaseResponse response, JSONObject jObject)
			throws JSONException {
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// The uid is taken from LoadStore when the pairs are built, not when the fields are set,
		// so it follows the account that is logged in at send time.
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances().getUid()));
		// Every pair is added whether or not its setter was called. An unset field goes out as a
		// pair with a null value rather than being left out, unlike the optional tag in other
		// requests.
		nvps.add(new BasicNameValuePair("id", id));
		nvps.add(new BasicNameValuePair("name", name));
		nvps.add(new BasicNameValuePair("phone", phone));
		nvps.add(new BasicNameValuePair("province", province));
		nvps.add(new BasicNameValuePair("city", city));
		nvps.add(new BasicNameValuePair("district", district));
		nvps.add(new BasicNameValuePair("address", address));
		// Posted exactly as given. No check limits it to the two values described on its setter.
		nvps.add(new BasicNameValuePair("isDefault", isDefault));
	}

	/**
	 * No validation is done in any setter. Each one just stores the value for the next post.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public void setAddress(String address) {
		this.address = address;
	}

	/** "1" 默认地址, "0" 非默认 */
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

}
