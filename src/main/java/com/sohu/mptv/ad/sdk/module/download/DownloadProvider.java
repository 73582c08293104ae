package com.sohu.mptv.ad.sdk.module.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The APK downloads of the ads, one row per download URL: ApkDownloadManager adds a row,
 * DownloadService and its tasks move it through the states (0 new, 1 started, 2 downloading,
 * 3 paused, 4 downloaded, 5 failed, 6 installed).
 */
public class DownloadProvider extends ContentProvider {

    public static final String DB_NAME = "sohu_ad_download.db";
    public static final int DB_VERSION = 1;
    public static final String TABLE = "download";

    public static final class UriConstants {
        public static final String AUTHORITY = "com.sohu.mptv.ad.sdk.download";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    }

    public static final class Columns {
        public static final String ID = "_id";
        public static final String URL_PATH = "url_path";
        public static final String LOCAL_PATH = "local_path";
        public static final String NAME = "name";
        public static final String SIZE = "size";
        public static final String STATE = "state";
        public static final String START = "start";
        public static final String END = "end";
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String EXPOSE = "expose";
        public static final String ICON_PATH = "icon_path";
        public static final String[] ALL_COLUMNS = {ID, URL_PATH, LOCAL_PATH, NAME, SIZE, STATE, START, END,
                DOWNLOAD_SIZE, EXPOSE, ICON_PATH};
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                    + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Columns.URL_PATH + " TEXT UNIQUE, "
                    + Columns.LOCAL_PATH + " TEXT, "
                    + Columns.NAME + " TEXT, "
                    + Columns.SIZE + " INTEGER DEFAULT 0, "
                    + Columns.STATE + " INTEGER DEFAULT 0, "
                    + Columns.START + " INTEGER DEFAULT 0, "
                    + Columns.END + " INTEGER DEFAULT 0, "
                    + Columns.DOWNLOAD_SIZE + " INTEGER DEFAULT 0, "
                    + Columns.EXPOSE + " TEXT, "
                    + Columns.ICON_PATH + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private DbHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + UriConstants.AUTHORITY + "." + TABLE;
    }

    /**
     * A second row for the same URL replaces the first.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(UriConstants.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
