/*
 * Resets a password. It posts the user name, an integer type, the new password and a verification
 * code to the reset URL, hashing the new password with MD5 as the form is built. Call the setters
 * first; the reply body is not read.
 */
package com.lanvifen.app.api.http.request.loginregister;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.utils.MD5;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 * 
 *
 */
public class ResetPwdRequest extends AsyncHttpRequest {
	/*
	 * 用户账号或手机号
	 */
	private String userName;
	/*
	 * 类型
	 */
	private int type;
	/*
	 * 新密码
	 */
	private String newPwd;
	/*
	 * 验证码
	 */
	private String code;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.resetPassword;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		pairs.add(new BasicNameValuePair("userName", userName));
		// type is sent as a decimal string and is 0 if setType is never called.
		pairs.add(new BasicNameValuePair("type", String.valueOf(type)));
		// newPwd holds clear text until this point and is hashed here, in the same MD5 form the
		// login and register requests send.
		pairs.add(new BasicNameValuePair("newPwd", MD5.Str2MD5(newPwd)));
		pairs.add(new BasicNameValuePair("code", code));
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
