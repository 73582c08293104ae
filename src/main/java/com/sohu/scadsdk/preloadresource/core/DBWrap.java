/*
 * Shares one writable SQLite database across callers through a reference count. The first
 * getDatabase opens it through VideoSdkDb, and the closeDb that brings the count back to zero
 * closes it.
 */
package com.sohu.scadsdk.preloadresource.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DBWrap {

    private static DBWrap sDBManager;
    private AtomicInteger dbCounter = new AtomicInteger(0);
    private SQLiteDatabase db;
    private VideoSdkDb dbHelper;

    private DBWrap(){
        dbHelper = new VideoSdkDb(ResourceEnv.getDBName());
    }

    public static DBWrap getInstance(){
        if (sDBManager == null){
            synchronized (DBWrap.class){
                if (sDBManager == null){
                    sDBManager = new DBWrap();
                }
            }
        }
        return sDBManager;
    }

    /**
     * Pair each call with exactly one closeDb, because the count alone decides when the database
     * is opened and closed.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (dbCounter.getAndIncrement() == 0){
            db = dbHelper.getWritableDatabase();
        }

        return db;
    }

    public synchronized void closeDb(){
        if (dbCounter.getAndDecrement() == 1){
            if (db != null){
                db.close();
                db = null;
            }
        }
    }
}
