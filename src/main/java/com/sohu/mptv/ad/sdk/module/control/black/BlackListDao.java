/*
 * Runs the inserts, deletes and lookups on the black_list table through the shared
 * BlackDatabaseManager. Each operation holds the manager's lock, opens the database, works inside
 * a transaction, and in finally ends the transaction and closes again, so the open count stays
 * balanced. Errors are logged rather than thrown, so a failed call looks like a call that did
 * nothing, and a failed lookup returns false.
 */
package com.sohu.mptv.ad.sdk.module.control.black;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.List;

public class BlackListDao {

    public static final String TAG = "BlackListDao";
    /**
     * Static, so every DAO instance works through the same manager.
     */
    public static BlackDatabaseManager databaseManager;

    public BlackListDao(Context context) {
        // Builds the helper and the manager only on first use. If the context is null and no
        // helper exists yet, the manager stays null.
        if (BlackDatabaseManager.getInstance() == null) {
            BlackDatabaseManager.initializeInstance(BlackDBOpenHelper.getInstance(context));
        }
        databaseManager = BlackDatabaseManager.getInstance();
    }

    /**
     * 批量保存blackList的URL
     */
    public void batchSave(List<String> blackList) {
        long startTime = System.currentTimeMillis();
        LogUtil.i(TAG, "START insert: startTime = " + startTime);
        // Locking on the shared manager lets only one DAO operation on any thread use the database
        // at a time.
        synchronized (databaseManager) {
            SQLiteDatabase db = null;
            try {
                db = databaseManager.openDatabase();
                // The whole list goes into one transaction: if any row fails,
                // setTransactionSuccessful is skipped and endTransaction rolls back every row of
                // this batch.
                db.beginTransaction();
                for (String url : blackList) {
                    // The url is bound as a parameter, not spliced into the SQL text; duplicate
                    // urls are inserted as further rows.
                    db.execSQL("insert into black_list(url) values(?)", new Object[]{url});
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.printeException(e);
            } finally {
                try {
                    // If openDatabase returned null, beginTransaction throws, db stays non-null
                    // but is not in a transaction, and only the close runs.
                    if (db != null && db.inTransaction()) {
                        db.endTransaction();
                    }
                    // Called even when the open failed, so it matches the count increment that
                    // openDatabase always makes.
                    databaseManager.closeDatabase();
                } catch (Exception e) {
                    LogUtil.printeException(e);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        LogUtil.i(TAG, "End batch save blackList costTime = " + (endTime - startTime));
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        synchronized (databaseManager) {
            SQLiteDatabase db = null;
            try {
                db = databaseManager.openDatabase();
                db.beginTransaction();
                // Removes every row but keeps the table and its schema.
                db.execSQL("DELETE FROM black_list");
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.printeException(e);
            } finally {
                try {
                    if (db != null && db.inTransaction()) {
                        db.endTransaction();
                    }
                    databaseManager.closeDatabase();
                } catch (Exception e) {
                    LogUtil.printeException(e);
                }
            }
        }
    }

    /**
     * 校验url是否在list中
     *
     * @param url 去除斜杠后的URL
     */
    public boolean isExist(String url) {
        synchronized (databaseManager) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            boolean result = false;
            try {
                db = databaseManager.openDatabase();
                db.beginTransaction();
                String sql = "SELECT * FROM black_list WHERE url = ?;";
                cursor = db.rawQuery(sql, new String[]{url});
                // True when at least one row matches; duplicate rows make no difference to the
                // result.
                result = cursor.moveToNext();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.printeException(e);
            } finally {
                try {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    if (db != null && db.inTransaction()) {
                        db.endTransaction();
                    }
                    databaseManager.closeDatabase();
                } catch (Exception e) {
                    LogUtil.printeException(e);
                }
            }
            // Stays false when any step above threw.
            return result;
        }
    }
}
