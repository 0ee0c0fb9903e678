/*
 * Logs a user in and records the session. Call setAccount and either setPwd (plain text, hashed
 * here) or setPwdMd5 before the form is built, because setRequestPostValue reads those fields. The
 * form sends the account, the hashed password and the longitude and latitude kept in LoadStore. On
 * a reply, parseResponse stores the account, any JSESSIONID in StoreWession, and the decoded user
 * info in LoadStore and UserUtils, then puts the same info on the response.
 */
package com.lanvifen.app.api.http.request.loginregister;

import android.text.TextUtils;

import com.lanvifen.app.api.data.loginregister.UserInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.api.util.UserUtils;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.spf.StoreWession;
import com.lorvatia.library.utils.MD5;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析登录成功实体response
 * 
 *
 */
public class LoginRequest extends AsyncHttpRequest {

	private String account;
	/** Only the MD5 of the password is kept: it is what the server checks and what auto login stores. */
	private String pwdMd5;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.loginUrl;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
		LoadStore.getInstances().setAcount(account);
		// isNull is true both for a missing key and for JSON null, so the stored session key and
		// value are left as they were when the reply has no session id.
		if (!jsonObject.isNull("JSESSIONID")) {
			StoreWession.getInstances().setKeyName("JSESSIONID");
			StoreWession.getInstances().setKeyValue(jsonObject.optString("JSESSIONID", ""));
		}
		if (!jsonObject.isNull("info")) {
			GsonUtils<UserInfo> gsonUtils = new GsonUtils<UserInfo>();
			JSONObject infoJson = jsonObject.optJSONObject("info");
			UserInfo userInfo = gsonUtils.analysisInfo(infoJson, UserInfo.class);
			// The login flag and the hashed password are stored only when the user has a non-empty
			// position; uid, the raw info string and the UserUtils copy are stored either way.
			if (!TextUtils.isEmpty(userInfo.getPosition())) {
				LoadStore.getInstances().setIsLogin(true);
				LoadStore.getInstances().setPwd(pwdMd5);
			}
			LoadStore.getInstances().setUid(userInfo.getId());
			LoadStore.getInstances().setUserInfoStr(infoJson.toString());
			UserUtils.getIntances().setUserInfo(userInfo);
			// The info object is decoded again here instead of reusing userInfo.
			response.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"), UserInfo.class));
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		pairs.add(new BasicNameValuePair("userName", account));
		pairs.add(new BasicNameValuePair("pwd", pwdMd5));
		pairs.add(new BasicNameValuePair("longitude", String.valueOf(LoadStore.getInstances().getLongitude())));
		pairs.add(new BasicNameValuePair("latitude", String.valueOf(LoadStore.getInstances().getLatitude())));
	}

	public void setAccount(String userName) {
		this.account = userName;
	}

	public void setPwd(String pwd) {
		// Hashes the clear text right away, so pwdMd5 ends up in the same form whether this method
		// or setPwdMd5 was used.
		this.pwdMd5 = MD5.Str2MD5(pwd);
	}

	/** Auto login: the stored MD5 is sent as it is. */
	public void setPwdMd5(String pwdMd5) {
		this.pwdMd5 = pwdMd5;
	}

}
