/*
 * Stores tracking requests that could not be sent in a local SQLite table so they can be retried.
 * One process-wide instance comes from getInstance. update inserts or rewrites a row keyed by the
 * record's id, query first purges rows that failed too often and then loads the rest, and delete
 * removes one row by id. Each of these is synchronized on the instance and opens and closes the
 * writable database itself, so calls are serialized and keep no connection open between them.
 */
package com.sohu.scadsdk.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.scadsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

class SCDBHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 3;
    private static final String DB_NAME = "sc_tracking.db";

    /**
     * Old table, still named here only so onUpgrade can copy its rows and drop it.
     */
    @Deprecated
    private static final String TABLE_VIDEO = "video_tracking";
    private static final String TABLE_NAME = "tracking";
    private static final String TRACKING_ID = "_id";
    private static final String TRACKING_URL = "url";
    private static final String TRACKING_TIMES = "times";
    private static final String TRACKING_TYPE = "type";//0 第一方上报 ，1 第三方上报

    private static SCDBHelper instance;

    /**
     * The context from the first call builds the instance; contexts passed later are ignored.
     */
    static synchronized SCDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SCDBHelper(context);
        }
        return instance;
    }

    private SCDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            createTable(db, TABLE_NAME);
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    /**
     * IF NOT EXISTS makes a repeated call harmless. AUTOINCREMENT gives every inserted row a fresh
     * _id, which update and delete use as the key.
     */
    private void createTable(SQLiteDatabase db, String tableName) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(tableName);
        builder.append(" (");
        builder.append(TRACKING_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append(TRACKING_URL).append(" TEXT,");
        builder.append(TRACKING_TIMES).append(" INTEGER,");
        builder.append(TRACKING_TYPE).append(" INTEGER");
        builder.append(")");

        db.execSQL(builder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            if (oldVersion == 1) {
                String sql = "ALTER TABLE " + TABLE_NAME + " add " + TRACKING_TYPE + " INTEGER";
                db.execSQL(sql);
            } else if (oldVersion == 2) {
                Cursor cursor = db.query(TABLE_VIDEO, null, null,
                        null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ContentValues contentValues = new ContentValues();
                        // Only url, times and type are copied; the old _id is not, so copied rows
                        // get new ids.
                        String url = cursor.getString(cursor.getColumnIndexOrThrow(TRACKING_URL));
                        int times = cursor.getInt(cursor.getColumnIndexOrThrow(TRACKING_TIMES));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow(TRACKING_TYPE));
                        contentValues.put(TRACKING_URL, url);
                        contentValues.put(TRACKING_TIMES, times);
                        contentValues.put(TRACKING_TYPE, type);

                        db.insert(TABLE_NAME, null, contentValues);
                    }
                    cursor.close();
                }
                db.execSQL("DROP TABLE " + TABLE_VIDEO);
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    /**
     * Upsert keyed by trackingId. A record read back by query carries its row id and is rewritten
     * in place. A new record still has the default -1, matches no row and is inserted. A null
     * record returns early, but the database opened above is still closed in finally.
     */
    synchronized void update(TrackingData impress) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            if (impress == null) {
                return;
            }

            Cursor cursor = db.query(TABLE_NAME, null, TRACKING_ID + "=?", new String[]{impress.trackingId + ""}, null, null, null);

            ContentValues values = new ContentValues();
            // Headers are not stored, so a cached retry has none unless they are supplied again.
            values.put(TRACKING_URL, impress.url);
            values.put(TRACKING_TIMES, impress.updateTimes);
            values.put(TRACKING_TYPE, impress.isThird ? 1 : 0);
            if ((cursor != null && cursor.getCount() > 0)) {
                db.update(TABLE_NAME, values, TRACKING_ID + "=?", new String[]{impress.trackingId + ""});
                LogUtil.d("更新缓存：" + impress.toString());
                cursor.close();
            } else {
                db.insert(TABLE_NAME, null, values);
                LogUtil.d("插入缓存：" + impress.toString());
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns every remaining row as TrackingData: an empty list when the table is empty, or null
     * if opening or querying fails before the list is made.
     */
    synchronized List<TrackingData> query() {
        SQLiteDatabase db = null;
        List<TrackingData> list = null;
        try {
            db = getWritableDatabase();
            // times counts failed sends, so a row that has reached 6 is deleted here and never
            // returned, while a row at 5 gets another try.
            db.delete(TABLE_NAME, TRACKING_TIMES + "> ?", new String[]{"5"});

            Cursor cursor = db.query(TABLE_NAME, null, null, null, null,
                    null, null, null);
            if (cursor != null) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TrackingData impress = new TrackingData();
                    impress.trackingId = cursor.getInt(cursor.getColumnIndexOrThrow(TRACKING_ID));
                    impress.url = cursor.getString(cursor.getColumnIndexOrThrow(TRACKING_URL));
                    impress.updateTimes = cursor.getInt(cursor.getColumnIndexOrThrow(TRACKING_TIMES));
                    // Only a stored 1 maps to isThird; any other value becomes false.
                    impress.isThird = (cursor.getInt(cursor.getColumnIndexOrThrow(TRACKING_TYPE)) == 1);
                    list.add(impress);
                }
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return list;

    }

    /**
     * A record that was never stored still has id -1, so nothing is deleted for it.
     */
    synchronized void delete(TrackingData impress) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            if (impress == null) {
                return;
            }
            db.delete(TABLE_NAME, TRACKING_ID + "=?", new String[]{impress.trackingId + ""});
        } catch (Exception e) {
            LogUtil.exception(e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
