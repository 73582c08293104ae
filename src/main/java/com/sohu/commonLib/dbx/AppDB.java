package com.sohu.commonLib.dbx;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.init.CommonLibrary;

/**
 * Version 3 must equal the highest migration target below and the version handed to the open
 * helper in AppDB_Impl. Raise all of them together when an entity changes.
 */
@Database(entities = {ChannelBean.class, ResourceBean.class, ArticleBean.class}
        , exportSchema = false, version = 3)

@TypeConverters(value = {InfoNewsConverters.class})
abstract class AppDB extends RoomDatabase {

    private static volatile AppDB instance;

    // Double-checked lazy singleton. The volatile field makes other threads see the instance only
    // after it is fully built.
    static AppDB getDB() {
        if (instance == null) {
            synchronized (AppDB.class) {
                if (instance == null) {
                    // Migrations chain 1→2→3. A start version with no path falls back to
                    // dropping and recreating every table, which loses cached data. WAL journaling
                    // lets reads run alongside a write.
                    instance = Room.databaseBuilder(CommonLibrary.getInstance().getApplication(), AppDB.class
                                    , "infonews_2.db")
                            .fallbackToDestructiveMigration()
                            .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                            .addMigrations(migration1To2, migration2To3)
                            .build();
                }
            }
        }

        return instance;
    }

    abstract ChannelBeanManager.ChannelBeanDao channelBeanDao();

    abstract ResourceBeanManager.ResourceBeanDao resourceBeanDao();

    abstract ArticleBeanManager.ArticleBeanDao articleBeanDao();

    private static Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column is nullable TEXT, so existing rows need no default value.
            database.execSQL("ALTER TABLE 'ArticleBean' ADD COLUMN 'id' TEXT");

        }
    };

    private static Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite requires a DEFAULT when adding a NOT NULL column, so existing rows receive
            // openType 100.
            database.execSQL("ALTER TABLE 'ResourceBean' ADD COLUMN 'openType' INTEGER NOT NULL DEFAULT(100)");
            database.execSQL("ALTER TABLE 'ResourceBean' ADD COLUMN 'requestId' TEXT");
            database.execSQL("ALTER TABLE 'ArticleBean' ADD COLUMN 'originalSource' TEXT");
        }
    };

}
