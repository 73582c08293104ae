/*
 * Stores ad URLs in a SQLite black_list table and answers whether a given URL is listed. Each of
 * the three operations locks the shared DatabaseManager and opens the database through its
 * reference count. It then runs its statements inside a transaction, and in finally it ends the
 * transaction before calling closeDatabase, so each open is matched by one close. Errors are
 * logged and swallowed, so callers never see an exception: a failed insert or clear leaves the
 * table as it was, and a failed lookup reports false.
 */
package ad.blacklist;

import app.ad.util.Logger2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * 黑名单广告列表数据操作 {@link #isInBlackList(String)}
 * {@link #insertBlackList(List)}
 * {@link #clearBlackList()}
 */
public class BlackListDao {

    public static final String TAG = "BlackListDao";

    /**
     * Static, so every DAO instance shares the manager set by the first constructor, and
     * synchronizing on it serializes all three operations across threads and instances.
     */
    public static DatabaseManager dbManager;

    public BlackListDao(Context context) {
        // The manager is built only once, so a context passed to a later constructor is ignored.
        // If the helper comes back null, init creates no manager and dbManager stays null.
        if (DatabaseManager.getInstance() == null) {
            DatabaseManager.init(BlackListDbHelper.getInstance(context));
        }
        dbManager = DatabaseManager.getInstance();
    }

    /**
     * 批量插入黑名单url
     */
    public void insertBlackList(List<String> list) {
        long startTime = System.currentTimeMillis();
        Logger2.info(TAG, "START insert: startTime = " + startTime);
        synchronized (dbManager) {
            SQLiteDatabase database = null;
            try {
                database = dbManager.openDatabase();

                // All rows go into one transaction. If any insert throws, setTransactionSuccessful
                // is skipped and endTransaction rolls back the whole batch. A null list fails at
                // the loop and is only logged. An empty list commits nothing. The table has no
                // unique constraint, so a URL inserted twice gets two rows.
                database.beginTransaction();
                for (String url : list) {
                    database.execSQL("insert into black_list(url) values("
                            + "?)", new Object[]{url});
                }
                // 设置事务标志为成功，当结束事务时就会提交事务
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.error(e);
            } finally {
                try {
                    // The inTransaction check avoids ending a transaction that was never started,
                    // for example when openDatabase returned null and beginTransaction threw.
                    if (database != null && database.inTransaction()) {
                        database.endTransaction();
                    }
                    // Runs even when the transaction failed, to undo the reference count raised by
                    // openDatabase.
                    dbManager.closeDatabase();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        }
        Logger2.info(TAG, "End batch save blackList costTime = "
                + (System.currentTimeMillis() - startTime));
    }

    public void clearBlackList() {
        synchronized (dbManager) {
            SQLiteDatabase database = null;
            try {
                database = dbManager.openDatabase();

                database.beginTransaction();
                database.execSQL("DELETE FROM black_list");

                // 设置事务标志为成功，当结束事务时就会提交事务
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.error(e);
            } finally {
                try {
                    if (database != null && database.inTransaction()) {
                        database.endTransaction();
                    }
                    dbManager.closeDatabase();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        }
    }

    /**
     * 获取Url是否存在于黑名单列表中
     *
     * @param url 待查询的 url
     * @return 返回是否存在，存在返回 true
     */
    public boolean isInBlackList(String url) {
        //查询获得游标
        boolean isCharge = false;
        synchronized (dbManager) {
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = dbManager.openDatabase();
                database.beginTransaction();

                cursor = database.rawQuery("SELECT * FROM black_list WHERE url = ?;",
                        new String[]{url});

                // One row is enough to prove membership, so the loop stops at the first match.
                while (cursor.moveToNext()) {
                    isCharge = true;
                    break;
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.error(e);
            } finally {
                try {
                    // The cursor is closed before the transaction ends and before the shared
                    // connection may be released.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    if (database != null && database.inTransaction()) {
                        database.endTransaction();
                    }
                    dbManager.closeDatabase();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        }
        return isCharge;
    }
}
