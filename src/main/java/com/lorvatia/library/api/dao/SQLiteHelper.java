/*
 * Base for table helpers that share one database file. A static SQLiteOpenHelper at version 1,
 * with empty onCreate and onUpgrade, is built lazily. Each subclass supplies its table name and
 * CREATE statement, and getDatabase runs that statement on the database before handing the
 * database to the insert, exec and query helpers.
 */
package com.lorvatia.library.api.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvatia.library.utils.ContextUtils;
import com.lorvatia.library.utils.Logger;

import java.util.List;

/**
 * 数据库基类: 所有子类共用一个数据库文件, 每个子类一张表(createTable() 在首次使用前执行)
 */
public abstract class SQLiteHelper {

    private static final String DB_NAME = "lorvatia.db";
    private static SQLiteOpenHelper openHelper;
    private static Context openContext;

    protected Logger logger = new Logger(getClass().getSimpleName());
    private SQLiteDatabase tableCreatedIn;

    protected abstract String getTableName();

    protected abstract String createTable();

    private static synchronized SQLiteOpenHelper getOpenHelper() {
        // 全局Context变化(新的进程/Application)时重新打开
        if (openHelper == null || openContext != ContextUtils.getContext()) {
            openContext = ContextUtils.getContext();
            openHelper = new SQLiteOpenHelper(openContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return openHelper;
    }

    protected synchronized SQLiteDatabase getDatabase() {
        SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The CREATE statement runs again for each new subclass instance and each new database
        // object, so it must be safe to repeat, for example by using IF NOT EXISTS.
        if (tableCreatedIn != db) {
            db.execSQL(createTable());
            tableCreatedIn = db;
        }
        return db;
    }

    protected void insetValues(ContentValues values) {
        try {
            // Failures are only logged, and the row id that insert returns is dropped.
            getDatabase().insert(getTableName(), null, values);
        } catch (Exception e) {
            logger.w(e);
        }
    }

    protected boolean execValues(String sql) {
        try {
            getDatabase().execSQL(sql);
            return true;
        } catch (Exception e) {
            logger.w(e);
            return false;
        }
    }

    protected boolean execValues(String sql, List<String> bindArgs) {
        try {
            // A null list binds no arguments.
            getDatabase().execSQL(sql, bindArgs == null ? new Object[0] : bindArgs.toArray());
            return true;
        } catch (Exception e) {
            logger.w(e);
            return false;
        }
    }

    protected Cursor selectValues(String sql, String[] args) {
        try {
            // The caller owns the returned cursor and must close it; a null return means the query
            // failed.
            return getDatabase().rawQuery(sql, args);
        } catch (Exception e) {
            logger.w(e);
            return null;
        }
    }
}
