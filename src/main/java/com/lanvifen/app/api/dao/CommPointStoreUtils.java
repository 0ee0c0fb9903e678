/*
 * Keeps a local SQLite table of community ids, each with a time and a type flag, where type 1
 * marks a red point, using SQLiteHelper's insert, exec and select helpers. insertBatchData merges
 * a list of joined communities on a background AsyncTask. Each id is looked up with
 * getOnlyTimeData and then inserted or updated, and afterwards the whole table is passed to the
 * listener on the main thread. isRedPointType reads the table to tell whether any row still has
 * type 1.
 */
package com.lanvifen.app.api.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvifen.app.api.data.community.JoinedCommunityInfo;
import com.lanvifen.app.api.data.community.RembPointInfo;
import com.lorvatia.library.api.dao.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class CommPointStoreUtils extends SQLiteHelper {

    /**
     * Shared instance created lazily by getInstances. The constructor is public, so other
     * instances can also exist.
     */
    private static CommPointStoreUtils commPointUtils = null;
    private final String TABLE_NAME = "CommPoint";
    /**
     * Listener handed from insertBatchData to the next AsyncInsertTask, which copies it when
     * constructed.
     */
    private OnPointStoreListener listener;

    public CommPointStoreUtils() {

    }

    public static CommPointStoreUtils getInstances() {
        if (commPointUtils == null) {
            commPointUtils = new CommPointStoreUtils();
        }
        return commPointUtils;
    }

    /**
     * 创建表
     */
    @Override
    protected String createTable() {
        // id is not declared unique, so keeping one row per id relies on callers checking
        // getOnlyTimeData before inserting, as AsyncInsertTask does.
        String CREATE_TABLE = String.format("create table if not exists %s("
                + "id text,"
                + "time text,"
                + "type integer"
                + ")", TABLE_NAME);
        return CREATE_TABLE;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * 保存社区信息
     */
    public void insertBatchData(List<JoinedCommunityInfo> arrayList, String time, OnPointStoreListener listener) {
        // A null list returns at once, and the listener is never called.
        if (arrayList == null) return;
        this.listener = listener;
        // Each task keeps the listener that was set when it was created and calls only that one.
        AsyncInsertTask insertTask = new AsyncInsertTask(time);
        // The list is copied into an array because AsyncTask takes its inputs as varargs.
        insertTask.execute(arrayList.toArray(new JoinedCommunityInfo[arrayList.size()]));
    }

    /**
     * 增加数据
     */
    public void insetOnlyData(String id, String time, int redCounts) {
        // Rows without an id are skipped. redCounts is stored in the type column.
        if (TextUtils.isEmpty(id))
            return;
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("time", time);
        values.put("type", redCounts);
        insetValues(values);
    }

    /**
     * 更新数据
     */
    public void updateOnlyData(String id, String time, int type) {
        // id 作为转义后的字符串字面量写入 SQL
        String sql = String.format("update %s set time=?,type=? where id=%s", TABLE_NAME,
                id == null ? "null" : DatabaseUtils.sqlEscapeString(id));
        // time and type are bound as parameters, with type converted to its decimal string, e.g. 1
        // becomes "1".
        List<String> l = new ArrayList<>();
        l.add(time);
        l.add(String.valueOf(type));
        execValues(sql, l);
    }

    /**
     * 根据id获取时间
     */
    public RembPointInfo getOnlyTimeData(String id) {
        // A null id becomes id=null, which matches no row in SQL, so the empty RembPointInfo below
        // is returned.
        String sql = String.format("select * from %s where id=%s", TABLE_NAME,
                id == null ? "null" : DatabaseUtils.sqlEscapeString(id));
        Cursor cursor = selectValues(sql, null);
        if (cursor != null) {
            try {
                logger.test_i("select Only Data : ", String.valueOf(cursor.getCount()));
                // Only the first matching row is read and returned, and the finally block still
                // closes the cursor.
                while (cursor.moveToNext()) {
                    RembPointInfo info = new RembPointInfo();
                    info.setId(cursor.getString(cursor.getColumnIndex("id")));
                    info.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    info.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    return info;
                }
            } finally {
                cursor.close();
            }
        }
        // With no match, an empty object is returned rather than null, so callers test whether its
        // id is empty.
        return new RembPointInfo();
    }

    /**
     * 判断是否有红点显示
     */
    public boolean isRedPointType() {
        // Scans the rows and stops at the first with type 1. An empty table gives false.
        List<RembPointInfo> arrayList = getSelectData();
        for (RembPointInfo info : arrayList) {
            if (info.getType() == 1)
                return true;
        }
        return false;
    }

    /**
     * 清空表数据
     */
    public boolean deleteTableName() {
        String DELETE_NAME = String.format("delete from %s", TABLE_NAME);
        // Returns whatever execValues reports for the delete statement.
        return execValues(DELETE_NAME);
    }

    /**
     * 根据Id删除对应的值
     */
    public void deleteOnlyData(String id) {
        String sql = String.format("delete from %s where id=%s", TABLE_NAME,
                id == null ? "null" : DatabaseUtils.sqlEscapeString(id));
        execValues(sql);
    }

    /**
     * 查询所有数据
     */
    public List<RembPointInfo> getSelectData() {
        List<RembPointInfo> arrayList = new ArrayList<RembPointInfo>();
        String sql = String.format("select * from %s", TABLE_NAME);
        Cursor cursor = selectValues(sql, null);
        if (cursor != null) {
            logger.test_i("select Data : ", String.valueOf(cursor.getCount()));
            while (cursor.moveToNext()) {
                RembPointInfo info = new RembPointInfo();
                info.setId(cursor.getString(cursor.getColumnIndex("id")));
                info.setTime(cursor.getString(cursor.getColumnIndex("time")));
                info.setType(cursor.getInt(cursor.getColumnIndex("type")));
                arrayList.add(info);
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * 异步插入
     */
    private class AsyncInsertTask extends AsyncTask<JoinedCommunityInfo, String, Boolean> {
        private String time;
        private OnPointStoreListener listener = CommPointStoreUtils.this.listener;

        public AsyncInsertTask(String time) {
            this.time = time;
        }

        @Override
        protected Boolean doInBackground(JoinedCommunityInfo... params) {
            // A new id is inserted with its redCounts. An existing id is updated to type 1 with
            // the new time only when redCounts is 1 and the stored type is not already 1. Every
            // other case leaves the row alone, so a stored type 1 is never cleared here. Example:
            // stored 0 and incoming 1 gives an update, while stored 1 and incoming 0 keeps 1.
            for (JoinedCommunityInfo info : params) {
                RembPointInfo pointInfo = getOnlyTimeData(info.getId());
                if (TextUtils.isEmpty(pointInfo.getId())) {
                    insetOnlyData(info.getId(), time, info.getRedCounts());
                } else if (info.getRedCounts() == 1) {
                    if (pointInfo.getType() != 1) {
                        updateOnlyData(info.getId(), time, info.getRedCounts());
                    }
                }
            }
            // Always reports success, and onPostExecute does not look at the value.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs on the main thread after the merge. The full table is read through getInstances
            // and passed to the listener.
            if (listener != null) {
                List<RembPointInfo> lists = getInstances().getSelectData();
                CommPointStoreUtils.this.logger.test_i("RembPoint List Size : ", String.valueOf(lists.size()));
                listener.pointStore(lists);
                // Cleared after use so this task calls its listener at most once.
                listener = null;
            }
        }
    }

    /**
     * Receives every stored row after a batch merge finishes.
     */
    public interface OnPointStoreListener {
        void pointStore(List<RembPointInfo> list);
    }

}
