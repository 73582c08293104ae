/*
 * Shares one writable database among callers by counting opens in a static AtomicInteger.
 * initializeInstance must run with a helper before getInstance returns anything but null. Callers
 * pair each openDatabase with a closeDatabase. The first open fetches the database from the
 * helper, and the close that brings the count back to zero closes it.
 */
package com.sohu.mptv.ad.sdk.module.control.black;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 管理数据库开启数和关闭数
 */
public class BlackDatabaseManager {

    public static BlackDatabaseManager instance;
    /**
     * Set once, by the first initializeInstance call that passes a non-null helper.
     */
    public static SQLiteOpenHelper mDatabaseHelper;
    /**
     * Static count of open calls not yet matched by a close; all instances share it.
     */
    public static AtomicInteger mOpenCounter = new AtomicInteger();
    /**
     * Database taken on the 0-to-1 open; later opens return this same object.
     */
    public SQLiteDatabase sqLiteDatabase;

    /**
     * Only logs when uninitialized and still returns null, so callers must check the result.
     */
    public static synchronized BlackDatabaseManager getInstance() {
        if (instance == null) {
            LogUtil.i("DatabaseManager getInstance == null");
        }
        return instance;
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        // The first non-null helper wins; later calls, and calls with null, change nothing.
        if (instance == null && helper != null) {
            instance = new BlackDatabaseManager();
            mDatabaseHelper = helper;
        }
    }

    public synchronized void closeDatabase() {
        try {
            // For example, two opens followed by two closes go 2 to 1, keeping the database open,
            // then 1 to 0, which closes it.
            if (mOpenCounter.decrementAndGet() == 0) {
                // Closing database
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                }
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    public synchronized SQLiteDatabase openDatabase() {
        try {
            // Only the open that moves the count from 0 to 1 fetches a database. If
            // getWritableDatabase throws, the count stays raised and the previous field value is
            // returned, which may be null.
            if (mOpenCounter.incrementAndGet() == 1) {
                // Opening new database
                sqLiteDatabase = mDatabaseHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return sqLiteDatabase;
    }
}
