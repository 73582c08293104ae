/*
 * Creates and opens the SQLite file black_list.db, which holds one table, black_list, with an
 * autoincrement id and a url column. One helper is kept in static fields and handed out by
 * getInstance. The table is created only in onCreate, and onUpgrade only logs the two version
 * numbers.
 */
package com.sohu.mptv.ad.sdk.module.control.black;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

/**
 * 记录:包含的Table，数据库版本升级等
 */
public class BlackDBOpenHelper extends SQLiteOpenHelper {

    public final static String DBNAME = "black_list.db";

    public final static int VERSION = 1;

    /**
     * One day in milliseconds: 1000*60*60*24 = 86,400,000, which fits in an int before it is
     * widened to long.
     */
    public final static long DAY = 1000 * 60 * 60 * 24;

    /**
     * Shared helper returned by getInstance; it stays null until a call passes a non-null context.
     */
    public static BlackDBOpenHelper instance = null;

    /**
     * Context of the last build; it is set together with instance, so a rebuild happens only while
     * instance is null.
     */
    public static Context context = null;

    private void CreateTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated onCreate harmless; url is declared VARCHAR(100).
        String sql = "create TABLE IF NOT EXISTS black_list(id integer primary key autoincrement, url VARCHAR(100))";
        db.execSQL(sql);
    }

    public static BlackDBOpenHelper getInstance(Context cxt) {
        try {
            // Both null cannot produce a helper; the exception is caught just below, so it is only
            // logged and the method returns null.
            if (instance == null && cxt == null) {
                throw new RuntimeException("DBOpenHelper is null, and context for create also null !!!");
            }
        } catch (RuntimeException e) {
            LogUtil.printeException(e);
        }

        // A non-null context is needed to build; for example, a first call with a context builds
        // the helper, and later calls return it whatever context they pass.
        if ((instance == null || context == null) && cxt != null) {
            instance = new BlackDBOpenHelper(cxt);
            context = cxt;
        }
        return instance;
    }

    public BlackDBOpenHelper(Context context) {
        super(context, DBNAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.i("DBOpenHelper onCreate()");
        CreateTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.i("oldVersion=" + oldVersion + ",newVersion" + newVersion);
    }
}
