package com.lanvifen.app.api.http.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonArray数据解析工具类
 */
public class GsonUtils<T> {

	/**
	 * 根据已知的json、list名称返回对应的model列表
	 * @param object json对象
	 * @param choice 数据集合（list）的名称
	 * @param cls 要解析的model对象
	 * @throws JSONException
	 */
	public List<T> analysisList(JSONObject object, String choice, Class<T> cls) throws JSONException {
		List<T> list;
		// A null object or a missing/null key gives an empty list, never null, so callers need no
		// null check.
		if (object != null && !object.isNull(choice)) {
			JSONArray array = object.optJSONArray(choice);
			list = analysisList(array, cls);
		}else {
			list = new ArrayList<>();
		}
		return list;
	}
	
	/**
	 * 根据已知的JSONArray返回对应的model队列
	 * @param array json数组对象
	 * @param cls 要解析的model对象
	 * @throws JSONException
	 */
	public List<T> analysisList(JSONArray array, Class<T> cls) throws JSONException {
		// A null array also yields an empty list.
		List<T> list = new ArrayList<>();
		if (array != null) {
			int size = array.length();
			for (int i = 0; i < size; i++) {
				// Each element is expected to be a JSON object; optJSONObject returns null for any
				// other entry.
				T info = analysisInfo(array.optJSONObject(i).toString(), cls);
				list.add(info);
			}
		}
		return list;
	}
	
	/**
	 * 根据已知的json对象返回对应的实体
	 * @param object json对象
	 * @param cls 要解析的model对象
	 */
	public T analysisInfo(JSONObject object, Class<T> cls){
		// A null object maps to null instead of an exception.
		return object == null ? null : analysisInfo(object.toString(), cls);
	}
	
	/**
	 * 根据已知的json字符串返回对应的实体
	 * @param json json字符串
	 * @param cls 要解析的model对象
	 */
	public T analysisInfo(String json, Class<T> cls){
		T info = null;
		// A null or empty string returns null without calling Gson.
		if (!TextUtils.isEmpty(json)) {
			Gson mGson = new Gson();
			// Gson throws JsonSyntaxException on malformed text; the exception is not caught here.
			info = mGson.fromJson(json, cls);
		}
		return info;
	}
}
