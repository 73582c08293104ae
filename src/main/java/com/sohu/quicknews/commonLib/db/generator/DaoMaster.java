/*
 * Ties the sixteen table DAOs to one database at schema version 70. The static createAllTables and
 * dropAllTables run each DAO's own CREATE or DROP statement in the same fixed order. The
 * constructor registers each DAO class, so the greenDAO base class builds one DaoConfig per table
 * into daoConfigMap. newSession hands that map to a DaoSession, which reads from it. OpenHelper
 * creates the tables when the database file is new. DevOpenHelper responds to any version change
 * by dropping every table and recreating it, so all stored rows are lost.
 */
package com.sohu.quicknews.commonLib.db.generator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both open helpers pass this value to the platform helper, which compares it with the version
     * stored in the database file. Raising it makes the next open call onUpgrade, and with
     * DevOpenHelper that wipes all data.
     */
    public static final int SCHEMA_VERSION = 70;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE fails if the table already exists. onCreate can pass
        // false because it runs only when the tables are absent, either on a new file or right
        // after dropAllTables.
        ArticleCollectBeanDao.createTable(db, ifNotExists);
        ArticleItemBeanDao.createTable(db, ifNotExists);
        ChannelBeanDao.createTable(db, ifNotExists);
        CitiesBeanDao.createTable(db, ifNotExists);
        DetailEntityBeanDao.createTable(db, ifNotExists);
        FocusItemBeanDao.createTable(db, ifNotExists);
        HotTopicItemBeanDao.createTable(db, ifNotExists);
        PraiseBeanDao.createTable(db, ifNotExists);
        RelArticleChannelDao.createTable(db, ifNotExists);
        RelUserChannelDao.createTable(db, ifNotExists);
        SearchBeanDao.createTable(db, ifNotExists);
        VideoChannelBeanDao.createTable(db, ifNotExists);
        GuessArticleBeanDao.createTable(db, ifNotExists);
        GuessSortBeanDao.createTable(db, ifNotExists);
        AppListBeanDao.createTable(db, ifNotExists);
        MsgBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that was never created still succeeds. With false,
        // a missing table raises an SQL error.
        ArticleCollectBeanDao.dropTable(db, ifExists);
        ArticleItemBeanDao.dropTable(db, ifExists);
        ChannelBeanDao.dropTable(db, ifExists);
        CitiesBeanDao.dropTable(db, ifExists);
        DetailEntityBeanDao.dropTable(db, ifExists);
        FocusItemBeanDao.dropTable(db, ifExists);
        HotTopicItemBeanDao.dropTable(db, ifExists);
        PraiseBeanDao.dropTable(db, ifExists);
        RelArticleChannelDao.dropTable(db, ifExists);
        RelUserChannelDao.dropTable(db, ifExists);
        SearchBeanDao.dropTable(db, ifExists);
        VideoChannelBeanDao.dropTable(db, ifExists);
        GuessArticleBeanDao.dropTable(db, ifExists);
        GuessSortBeanDao.dropTable(db, ifExists);
        AppListBeanDao.dropTable(db, ifExists);
        MsgBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession openSession(Context context, String dbName) {
        // Because this helper is a DevOpenHelper, a database file with an older stored version has
        // all sixteen tables wiped here. getWritableDb opens or creates the file and runs onCreate
        // or onUpgrade before returning.
        DatabaseOpenHelper helper = new DevOpenHelper(context, dbName);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database adapter, so both constructors
        // share the same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call makes the base class add a DaoConfig keyed by the DAO class. DaoSession looks
        // up all sixteen keys, so if a class is left out here, its get returns null and the
        // session constructor throws a NullPointerException.
        registerDaoClass(ArticleCollectBeanDao.class);
        registerDaoClass(ArticleItemBeanDao.class);
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(CitiesBeanDao.class);
        registerDaoClass(DetailEntityBeanDao.class);
        registerDaoClass(FocusItemBeanDao.class);
        registerDaoClass(HotTopicItemBeanDao.class);
        registerDaoClass(PraiseBeanDao.class);
        registerDaoClass(RelArticleChannelDao.class);
        registerDaoClass(RelUserChannelDao.class);
        registerDaoClass(SearchBeanDao.class);
        registerDaoClass(VideoChannelBeanDao.class);
        registerDaoClass(GuessArticleBeanDao.class);
        registerDaoClass(GuessSortBeanDao.class);
        registerDaoClass(AppListBeanDao.class);
        registerDaoClass(MsgBeanDao.class);
    }
    
    public DaoSession newSession() {
        // With the Session scope, entities are cached by key, so loading the same row twice
        // through this session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the cache behaviour, for example IdentityScopeType.None for no
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because no table can exist at this point; see createAllTables.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passes ifExists true so that a table added in a newer schema, and not yet present,
            // does not make the drop fail. onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
