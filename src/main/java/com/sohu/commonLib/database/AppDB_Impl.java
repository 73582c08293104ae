/*
 * Concrete Room database behind AppDB: it builds the open helper that creates, validates and
 * migrates the ChannelBean, ResourceBean and ArticleBean tables, and watches those same three
 * tables for changes. It also lazily creates one DAO per table. Room calls createOpenHelper and
 * createInvalidationTracker while the database is set up. When SQLite opens the file, the delegate
 * either creates all tables or migrates and then validates the schema. onOpen then stores the
 * connection and starts change tracking, which clearAllTables and the DAOs rely on.
 */
package com.sohu.commonLib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDB_Impl extends AppDB {
  /**
   * Each DAO field is volatile so the unlocked null check in its getter sees an object fully built
   * by another thread inside the lock.
   */
  private volatile ChannelDbFacade.ChannelDao channelDao;

  private volatile ResourceCache.ResourceDao resourceDao;

  private volatile ArticleDbHelper.ArticleDao articleDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 2. The two hash strings after it are what
    // RoomOpenHelper compares with the row stored in room_master_table to decide whether the file
    // matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ChannelBean is keyed by defSpm alone, and name is its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelBean` (`defSpm` TEXT NOT NULL, `recSpm` TEXT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `range` INTEGER NOT NULL, PRIMARY KEY(`defSpm`))");
        // The composite key lets the same code be stored once per spm. The two indexes below let
        // lookups filter on either column alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceBean` (`code` TEXT NOT NULL, `resourceType` INTEGER NOT NULL, `businessType` TEXT, `contentType` INTEGER NOT NULL, `displayType` INTEGER NOT NULL, `displayAction` INTEGER NOT NULL, `scm` TEXT, `pcm` TEXT, `spm` TEXT NOT NULL, `haveRead` INTEGER NOT NULL, `isLastSee` INTEGER NOT NULL, `shouldShowDivider` INTEGER NOT NULL, `storeTime` INTEGER NOT NULL, `isReport` INTEGER NOT NULL, PRIMARY KEY(`code`, `spm`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResourceBean_code` ON `ResourceBean` (`code`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResourceBean_spm` ON `ResourceBean` (`spm`)");
        // id is nullable TEXT, the same shape AppDB's version 1 to 2 migration adds, because
        // validation compares name, type and nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleBean` (`code` TEXT NOT NULL, `title` TEXT, `url` TEXT, `cover` TEXT, `brief` TEXT, `publishTime` INTEGER NOT NULL, `authorInfo` TEXT, `videoInfo` TEXT, `shareInfo` TEXT, `storeTime` INTEGER NOT NULL, `images` TEXT, `id` TEXT, `tag` TEXT, PRIMARY KEY(`code`))");
        // INSERT OR REPLACE on the fixed id keeps room_master_table at a single hash row, even
        // when tables are recreated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8e581e7921d514f646ca00724a74a68')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the three tables are dropped before createAllTables
        // rebuilds them, and then each registered callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `ChannelBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ResourceBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticleBean`");
        // mCallbacks is null when no RoomDatabase.Callback was configured, so each callback loop
        // is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and change tracking is initialised before user callbacks run,
        // so a callback that queries already sees a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Full-text sync triggers are dropped before migrating. None of these three tables is
      // full-text, so normally there is nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // For each table, an expected TableInfo is built from columns, keys and indexes, then
        // compared with TableInfo.read from the file. The first mismatch returns a failed result
        // listing expected and found, which makes RoomOpenHelper throw instead of opening.
        final HashMap<String, TableInfo.Column> _columnsChannelBean = new HashMap<String, TableInfo.Column>(5);
        // The fourth argument is the column's position in the primary key, where 0 means not part
        // of it; defSpm is 1 because it is the only key column.
        _columnsChannelBean.put("defSpm", new TableInfo.Column("defSpm", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("recSpm", new TableInfo.Column("recSpm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("range", new TableInfo.Column("range", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelBean = new TableInfo("ChannelBean", _columnsChannelBean, _foreignKeysChannelBean, _indicesChannelBean);
        final TableInfo _existingChannelBean = TableInfo.read(_db, "ChannelBean");
        if (! _infoChannelBean.equals(_existingChannelBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelBean(com.sohu.commonLib.bean.ChannelBean).\n"
                  + " Expected:\n" + _infoChannelBean + "\n"
                  + " Found:\n" + _existingChannelBean);
        }
        final HashMap<String, TableInfo.Column> _columnsResourceBean = new HashMap<String, TableInfo.Column>(14);
        _columnsResourceBean.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("businessType", new TableInfo.Column("businessType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("displayType", new TableInfo.Column("displayType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("displayAction", new TableInfo.Column("displayAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("scm", new TableInfo.Column("scm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("pcm", new TableInfo.Column("pcm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // code is 1 and spm is 2, matching PRIMARY KEY(`code`, `spm`). Swapping them would fail
        // validation against a file made by createAllTables.
        _columnsResourceBean.put("spm", new TableInfo.Column("spm", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("haveRead", new TableInfo.Column("haveRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("isLastSee", new TableInfo.Column("isLastSee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("shouldShowDivider", new TableInfo.Column("shouldShowDivider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("storeTime", new TableInfo.Column("storeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("isReport", new TableInfo.Column("isReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceBean = new HashSet<TableInfo.ForeignKey>(0);
        // Both indexes are non-unique and single-column, and their names must equal those in the
        // CREATE INDEX statements for validation to pass.
        final HashSet<TableInfo.Index> _indicesResourceBean = new HashSet<TableInfo.Index>(2);
        _indicesResourceBean.add(new TableInfo.Index("index_ResourceBean_code", false, Arrays.asList("code")));
        _indicesResourceBean.add(new TableInfo.Index("index_ResourceBean_spm", false, Arrays.asList("spm")));
        final TableInfo _infoResourceBean = new TableInfo("ResourceBean", _columnsResourceBean, _foreignKeysResourceBean, _indicesResourceBean);
        final TableInfo _existingResourceBean = TableInfo.read(_db, "ResourceBean");
        if (! _infoResourceBean.equals(_existingResourceBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ResourceBean(com.sohu.commonLib.bean.ResourceBean).\n"
                  + " Expected:\n" + _infoResourceBean + "\n"
                  + " Found:\n" + _existingResourceBean);
        }
        final HashMap<String, TableInfo.Column> _columnsArticleBean = new HashMap<String, TableInfo.Column>(13);
        _columnsArticleBean.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("authorInfo", new TableInfo.Column("authorInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("videoInfo", new TableInfo.Column("videoInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("shareInfo", new TableInfo.Column("shareInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("storeTime", new TableInfo.Column("storeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleBean.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleBean = new TableInfo("ArticleBean", _columnsArticleBean, _foreignKeysArticleBean, _indicesArticleBean);
        final TableInfo _existingArticleBean = TableInfo.read(_db, "ArticleBean");
        if (! _infoArticleBean.equals(_existingArticleBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleBean(com.sohu.commonLib.bean.ArticleBean).\n"
                  + " Expected:\n" + _infoArticleBean + "\n"
                  + " Found:\n" + _existingArticleBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e8e581e7921d514f646ca00724a74a68", "d0ea198f4014d819a31411d5d78d8443");
    // The name and context come from Room's configuration, and the configured factory creates the
    // real SQLite helper. The file is only opened when a database is first requested from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty and only the three
    // named tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChannelBean","ResourceBean","ArticleBean");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since deleting and
    // vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so they commit or roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChannelBean`");
      _db.execSQL("DELETE FROM `ResourceBean`");
      _db.execSQL("DELETE FROM `ArticleBean`");
      super.setTransactionSuccessful();
    } finally {
      // This commits only if setTransactionSuccessful was reached. A failing DELETE rolls
      // everything back but still runs the cleanup below.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages into the main file so the VACUUM can shrink it;
      // the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an outer
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  ChannelDbFacade.ChannelDao channelDao() {
    // The fast path returns an existing DAO without locking. The null check is repeated inside the
    // lock, so two racing threads still share one ChannelDaoImpl.
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  @Override
  ResourceCache.ResourceDao resourceDao() {
    if (resourceDao != null) {
      return resourceDao;
    } else {
      // This getter uses the same pattern and locks on this database object, the same monitor all
      // three getters share.
      synchronized(this) {
        if(resourceDao == null) {
          resourceDao = new ResourceDaoImpl(this);
        }
        return resourceDao;
      }
    }
  }

  @Override
  ArticleDbHelper.ArticleDao articleDao() {
    if (articleDao != null) {
      return articleDao;
    } else {
      // One ArticleDaoImpl exists per database, and every ArticleDbHelper call reuses it.
      synchronized(this) {
        if(articleDao == null) {
          articleDao = new ArticleDaoImpl(this);
        }
        return articleDao;
      }
    }
  }
}
