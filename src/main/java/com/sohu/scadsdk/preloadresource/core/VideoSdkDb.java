package com.sohu.scadsdk.preloadresource.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The preload table: one row per material url.
 */
class VideoSdkDb extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;

    VideoSdkDb(String dbName) {
        super(ResourceEnv.getContext(), dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MediaFile.TABLE_NAME + " ("
                + MediaFile.COLUMN._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + MediaFile.COLUMN.URL + " TEXT,"
                + MediaFile.COLUMN.TYPE + " TEXT,"
                + MediaFile.COLUMN.STATUS + " INTEGER,"
                + MediaFile.COLUMN.EXPIRE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
