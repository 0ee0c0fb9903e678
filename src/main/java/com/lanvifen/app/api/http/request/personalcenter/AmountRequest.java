/*
 * Fetches a total amount as an integer. The form carries one time value: the timestamp saved in
 * LoadStore, or, when none is saved, the current time, which is then saved so later requests send
 * that same first time.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import android.text.TextUtils;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 帅豆收益总金额
 * 
 *
 */
public class AmountRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.getAmount;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject) throws JSONException {
		// optInt returns 0 when info is missing or is not a number, so a result of 0 may also mean
		// no value was given.
		response.setData(jsonObject.optInt("info"));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> pairs) {
		String time = LoadStore.getInstances().getPreTime();
		if (TextUtils.isEmpty(time)) {
			// 首次请求时记录当前时间
			Date date = new Date();
			// Uses the device's default time zone and a 24-hour clock, so a time of 2:05:09 p.m.
			// is written as 14:05:09 in the time part.
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String tmpTime = format.format(date);
			time = tmpTime;
			LoadStore.getInstances().setPreTime(tmpTime);
		}
		pairs.add(new BasicNameValuePair("time", time));
	}

}
