/*
 * Defines the black_list.db schema and hands out one cached SQLiteOpenHelper, which
 * DatabaseManager wraps for BlackListDao. The table is created the first time the database is
 * opened, and version 1 has no upgrade steps.
 */
package ad.blacklist;

import app.ad.util.Logger2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 黑名单数据库，数据操作见 {@link BlackListDao}
 * 使用{@link DatabaseManager} 管理多线程
 */
public class BlackListDbHelper extends SQLiteOpenHelper {
    public static BlackListDbHelper instance;

    public static Context context;

    public static final String DB_NAME = "black_list.db";

    public static final int DB_VERSION = 1;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day; the L suffix makes the final multiplication
     * long.
     */
    public static final long CACHE_EXPIRE_MILLIS = 24 * 60 * 60 * 1000L;

    public BlackListDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static BlackListDbHelper getInstance(Context context) {
        try {
            // The exception is thrown and caught right here, so it only logs. Execution goes on,
            // and null is returned when neither a cached instance nor a context exists.
            if (instance == null && context == null) {
                throw new RuntimeException("DBOpenHelper is null, and context for create also null !!!");
            }
        } catch (RuntimeException e) {
            Logger2.error(e);
        }
        // Once both static fields are set, later calls return the cached helper whatever context
        // they pass.
        if (instance == null || BlackListDbHelper.context == null) {
            if (context != null) {
                instance = new BlackListDbHelper(context);
                BlackListDbHelper.context = context;
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger2.debug("DBOpenHelper onCreate()");
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so raising DB_VERSION would leave the existing table and rows unchanged.
        Logger2.debug("oldVersion=" + oldVersion + ",newVersion" + newVersion);
    }

    private void createTable(SQLiteDatabase db) {
        // There is no unique index on url, and SQLite does not enforce the VARCHAR length.
        db.execSQL("create TABLE IF NOT EXISTS black_list(" +
                "id integer primary key autoincrement, "
                + "url VARCHAR(100)" + ")");
    }
}
