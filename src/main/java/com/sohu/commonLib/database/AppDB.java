/*
 * Builds and holds the app's one Room database, "infonews_2.db", and exposes its three DAOs;
 * getInstance creates it on first call using CommonLibrary's application, and later calls return
 * the same object.
 */
package com.sohu.commonLib.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sohu.commonLib.init.CommonLibrary;

abstract class AppDB extends RoomDatabase {
    private static volatile AppDB instance;

    /**
     * Upgrading from version 1 adds only ArticleBean's nullable id column, so existing rows are
     * kept.
     */
    private static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'ArticleBean' ADD COLUMN 'id' TEXT");
        }
    };

    abstract ChannelDbFacade.ChannelDao channelDao();

    abstract ResourceCache.ResourceDao resourceDao();

    abstract ArticleDbHelper.ArticleDao articleDao();

    static AppDB getInstance() {
        if (instance == null) {
            synchronized (AppDB.class) {
                if (instance == null) {
                    // Any upgrade path with no matching migration drops and rebuilds all tables
                    // instead of failing, so the data stored in them is lost.
                    instance = Room
                            .databaseBuilder(CommonLibrary.getInstance().getApplication(), AppDB.class, "infonews_2.db")
                            .fallbackToDestructiveMigration()
                            .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                            .addMigrations(MIGRATION_1_2)
                            .build();
                }
            }
        }
        return instance;
    }
}
