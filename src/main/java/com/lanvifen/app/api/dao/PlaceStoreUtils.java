/*
 * Stores place entries as name and content text rows in a local SQLite table through
 * SQLiteHelper's helpers. insetAllPlaceData replaces the whole table with a new list, and
 * getSelectData reads it back as ProvinceInfo objects. The other methods insert, update or delete
 * single rows by name.
 */
package com.lanvifen.app.api.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.lanvifen.app.widget.pwplace.data.ProvinceInfo;
import com.lorvatia.library.api.dao.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class PlaceStoreUtils extends SQLiteHelper {

	public static PlaceStoreUtils mChatStoreUtils = null;

	private final String TABLE_NAME = "PlcaeStore";

	public PlaceStoreUtils() {

	}

	public static PlaceStoreUtils getInstance() {
		if (mChatStoreUtils == null) {
			mChatStoreUtils = new PlaceStoreUtils();
		}
		return mChatStoreUtils;
	}

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String createTable() {
		// getSelectData never reads the autoincrement id, and name is not declared unique.
		String CREATE_CHART_TABLE = String.format(
				"create table if not exists %s("
						+ "id integer primary key autoincrement," +
						"name text," +
						"content text" +
						")", TABLE_NAME);
		return CREATE_CHART_TABLE;
	}

	/** 插入新的列表站点 */
	public void insetAllPlaceData(List<ProvinceInfo> arrayList) {
		// A null or empty list returns before the delete, so the stored rows are kept rather than
		// wiped.
		if (arrayList == null || arrayList.size() == 0) return;
		deleteTableName();

		// insetPlaceData skips entries with an empty name, so the table can end up with fewer rows
		// than the list.
		for (ProvinceInfo info : arrayList) {
			insetPlaceData(info.getName(),info.getContent());
		}
	}

	/** 插入单个站点内容 */
	public void insetPlaceData(String name, String content) {
		if(TextUtils.isEmpty(name))
			return;
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("content", content);
		insetValues(values);
	}

	/**
	 * Inserts with bound parameters and logs the statement. Unlike insetPlaceData, it does not
	 * skip empty names.
	 */
	public void insetPlaceSql(String name, String content) {
		String sql = String
				.format("insert into %s(name,content) values(?,?)", TABLE_NAME);
		List<String> l = new ArrayList<String>();
		l.add(name);
		l.add(content);
		logger.i(sql);
		execValues(sql, l);
	}

	/** 更新站点内容 */
	public void updatePlace(String name, String content) {
		// name 作为转义后的字符串字面量写入 SQL
		String sql = String.format("update %s set content=? where name=%s",
				TABLE_NAME, name == null ? "null" : DatabaseUtils.sqlEscapeString(name));
		// Every row with the given name gets the new content, since names are not unique.
		List<String> l = new ArrayList<String>();
		l.add(content);
		execValues(sql, l);
	}

	/** 删除所有站点内容 */
	public boolean deleteTableName() {
		String DELETE_NAME = String.format("delete from %s", TABLE_NAME);
		return execValues(DELETE_NAME);
	}

	/** 删除单个站点内容 */
	public void deletePlace(String name) {
		String sql = String.format("delete from %s where name=%s", TABLE_NAME,
				name == null ? "null" : DatabaseUtils.sqlEscapeString(name));
		execValues(sql);
	}

	/** 查询所有列表 */
	public List<ProvinceInfo> getSelectData() {
		List<ProvinceInfo> arrayList = new ArrayList<ProvinceInfo>();
		// There is no ORDER BY, so rows come back in whatever order SQLite returns them.
		String sql = String.format("select * from %s", TABLE_NAME);
		Cursor cursor = selectValues(sql, null);
		if (cursor != null) {
			logger.test_i("select Data : ", String.valueOf(cursor.getCount()));
			while (cursor.moveToNext()) {
				ProvinceInfo info = new ProvinceInfo();
				info.setName(cursor.getString(cursor.getColumnIndex("name")));
				info.setContent(cursor.getString(cursor.getColumnIndex("content")));
				arrayList.add(info);
			}
			cursor.close();
		}
		return arrayList;
	}

}
