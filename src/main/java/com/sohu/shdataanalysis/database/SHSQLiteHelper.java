/*
 * Creates and versions the single analysis table through Android's SQLiteOpenHelper. getInstance
 * hands out one shared helper, which DBManager uses to open the database. onCreate builds the full
 * current table. onUpgrade only adds what older database versions lack, so both paths end with the
 * same columns.
 */
package com.sohu.shdataanalysis.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.shdataanalysis.utils.DebugLog;

public class SHSQLiteHelper extends SQLiteOpenHelper {
    //数据库版本
    public static final int DATABASE_VERSION = 2;
    //数据库名称
    public static final String DATABASE_NAME = "sh_analysis.db";
    //表名称
    public static final String TABLE_NAME = "tb_analysis";
    //单例
    private static SHSQLiteHelper instance;

    /**
     * 获取SHSQLiteHelper唯一实例
     *
     * @param context
     * @return
     */
    public static SHSQLiteHelper getInstance(Context context) {
        // A null context yields null instead of an exception, and DBManager.init treats that as a
        // failed initialization.
        if (context == null) {
            DebugLog.logError("SHSQLiteHelper getInstance()--> context == null");
            return null;
        }
        if (instance == null) {
            synchronized (SHSQLiteHelper.class) {
                if (instance == null) {
                    instance = new SHSQLiteHelper(context);
                }
            }
        }
        return instance;
    }

    private SHSQLiteHelper(Context context) {
        // Passing version 2 makes the framework call onUpgrade(db, 1, 2) when it opens a database
        // created with version 1.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database already has app_version here, so onUpgrade is not needed for it.
        db.execSQL("create table if not exists "
                + TABLE_NAME
                + "(id integer primary key autoincrement,type integer,event_info text,time integer,app_version text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from version 1 adds the app_version column. Rows that already exist get null
        // in that column, and queries return that null as their app version.
        if (oldVersion < 2) {
            db.execSQL("alter table " + TABLE_NAME + " add app_version text ");
        }
    }
}
