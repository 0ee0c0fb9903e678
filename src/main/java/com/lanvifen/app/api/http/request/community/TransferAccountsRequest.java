/*
 * Posts a user name, a currency string and a payment password, plus the stored user id, to the
 * transfer endpoint. The password field holds the text as set, and getPwd returns it unchanged. It
 * is hashed with MD5.Str2MD5 only when the form values are built. The reply JSON is not read.
 */
package com.lanvifen.app.api.http.request.community;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;
import com.lorvatia.library.utils.MD5;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社群币转账接口
 */
public class TransferAccountsRequest extends AsyncHttpRequest {

	private String	userName;
	private String	currency;
	private String	pwd;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveTransferAccounts;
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
		nvps.add(new BasicNameValuePair("uid", LoadStore.getInstances()
				.getUid()));
		nvps.add(new BasicNameValuePair("userName", userName));
		// currency is posted as the string given, with no parsing or range check here.
		nvps.add(new BasicNameValuePair("currency", currency));
		nvps.add(new BasicNameValuePair("pwd", MD5.Str2MD5(pwd)));

	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

}
