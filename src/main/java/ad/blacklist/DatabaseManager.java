/*
 * Shares one SQLiteDatabase among callers by counting opens: the first openDatabase opens it, and
 * the close that brings the count back to zero closes it. init must run with a non-null helper, or
 * getInstance keeps returning null.
 */
package ad.blacklist;

import app.ad.util.Logger2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库管理类 {@link BlackListDao}
 */
public class DatabaseManager {
    public static AtomicInteger refCount = new AtomicInteger();

    public SQLiteDatabase database;

    public static SQLiteOpenHelper openHelper;

    public static DatabaseManager instance;

    public static synchronized void init(SQLiteOpenHelper openHelper) {
        if (instance == null) {
            if (openHelper != null) {
                instance = new DatabaseManager();
                DatabaseManager.openHelper = openHelper;
            }
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            Logger2.debug("DatabaseManager getInstance == null");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        try {
            // The count moves from 0 to 1 only on the first open. Later opens return the database
            // that is already open. If getWritableDatabase throws, the count has still been
            // raised, so the caller's closeDatabase is still needed to balance it.
            if (refCount.incrementAndGet() == 1) {
                // Opening new database
                database = openHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return database;
    }

    public synchronized void closeDatabase() {
        try {
            // Closes only when the count returns to 0. For example, after two opens the database
            // is closed on the second close, not the first.
            if (refCount.decrementAndGet() == 0) {
                if (database != null) {
                    database.close();
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
