/*
 * Sets up a SQLite database of three tables (ChannelBean, ResourceBean, ArticleBean) through
 * Room's open helper, checks an existing file against the expected layout, and hands out one DAO
 * object per table. createOpenHelper wraps a RoomOpenHelper delegate at schema version 3, and Room
 * calls that delegate's createAllTables, validation, drop and open hooks as the file is created,
 * opened or migrated. createInvalidationTracker registers the same three table names so observers
 * hear about writes to them. The three DAO getters share this instance as their lock and cache
 * each DAO in a volatile field, so repeated calls return the same object.
 */
package com.sohu.commonLib.dbx;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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
   * Cached DAO, built on first use; volatile so the unlocked null check in channelBeanDao sees a
   * fully published object from another thread.
   */
  private volatile ChannelBeanManager.ChannelBeanDao _channelBeanDao;

  private volatile ResourceBeanManager.ResourceBeanDao _resourceBeanDao;

  private volatile ArticleBeanManager.ArticleBeanDao _articleBeanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is the schema version Room compares with the file's stored version to decide on
    // migration; the first hash string passed after this delegate is the same one createAllTables
    // writes into room_master_table, which lets Room detect a schema change on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ChannelBean is keyed on defSpm alone, so saving a second row with the same defSpm
        // collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelBean` (`defSpm` TEXT NOT NULL, `recSpm` TEXT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `range` INTEGER NOT NULL, PRIMARY KEY(`defSpm`))");
        // ResourceBean uses the composite key (code, spm): the same code may appear once per spm
        // value, e.g. code "a" with spm "x" and with spm "y" are two distinct rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceBean` (`code` TEXT NOT NULL, `resourceType` INTEGER NOT NULL, `businessType` TEXT, `contentType` INTEGER NOT NULL, `openType` INTEGER NOT NULL, `displayType` INTEGER NOT NULL, `displayAction` INTEGER NOT NULL, `scm` TEXT, `pcm` TEXT, `spm` TEXT NOT NULL, `haveRead` INTEGER NOT NULL, `isLastSee` INTEGER NOT NULL, `shouldShowDivider` INTEGER NOT NULL, `storeTime` INTEGER NOT NULL, `isReport` INTEGER NOT NULL, `requestId` TEXT, PRIMARY KEY(`code`, `spm`))");
        // Both indexes must match the two entries expected in onValidateSchema by name, column and
        // non-unique flag, or validation fails on the next open.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResourceBean_code` ON `ResourceBean` (`code`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResourceBean_spm` ON `ResourceBean` (`spm`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleBean` (`code` TEXT NOT NULL, `title` TEXT, `url` TEXT, `cover` TEXT, `brief` TEXT, `publishTime` INTEGER NOT NULL, `authorInfo` TEXT, `videoInfo` TEXT, `shareInfo` TEXT, `storeTime` INTEGER NOT NULL, `originalSource` TEXT, `images` TEXT, `id` TEXT, `tag` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps room_master_table at a single row that is
        // overwritten rather than duplicated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cec87dc5848e24f47624375bc695ec5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // All three tables are dropped before the registered callbacks are told, so each
        // onDestructiveMigration sees an empty schema.
        _db.execSQL("DROP TABLE IF EXISTS `ChannelBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ResourceBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticleBean`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to every registered callback; mCallbacks may be null when none were
        // added, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase has to be set before the invalidation tracker is initialised on this
        // connection, and both happen before user callbacks run, so callbacks can already use the
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column holds the name, SQL type, not-null flag and 1-based position in the primary
        // key (0 means not part of the key); these must mirror the CREATE TABLE statement exactly.
        final HashMap<String, TableInfo.Column> _columnsChannelBean = new HashMap<String, TableInfo.Column>(5);
        _columnsChannelBean.put("defSpm", new TableInfo.Column("defSpm", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("recSpm", new TableInfo.Column("recSpm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("range", new TableInfo.Column("range", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelBean = new TableInfo("ChannelBean", _columnsChannelBean, _foreignKeysChannelBean, _indicesChannelBean);
        // Reads the live table's layout from the database for comparison against the expected one.
        final TableInfo _existingChannelBean = TableInfo.read(_db, "ChannelBean");
        // On any mismatch, a failed result carrying both layouts is returned and the remaining
        // tables are not checked; Room treats a failed result as a broken migration.
        if (! _infoChannelBean.equals(_existingChannelBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelBean(com.sohu.commonLib.bean.ChannelBean).\n"
                  + " Expected:\n" + _infoChannelBean + "\n"
                  + " Found:\n" + _existingChannelBean);
        }
        final HashMap<String, TableInfo.Column> _columnsResourceBean = new HashMap<String, TableInfo.Column>(16);
        _columnsResourceBean.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("businessType", new TableInfo.Column("businessType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("openType", new TableInfo.Column("openType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("displayType", new TableInfo.Column("displayType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("displayAction", new TableInfo.Column("displayAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("scm", new TableInfo.Column("scm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("pcm", new TableInfo.Column("pcm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 2 puts spm second in the composite key, matching PRIMARY KEY(code, spm)
        // where code has position 1.
        _columnsResourceBean.put("spm", new TableInfo.Column("spm", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("haveRead", new TableInfo.Column("haveRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("isLastSee", new TableInfo.Column("isLastSee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("shouldShowDivider", new TableInfo.Column("shouldShowDivider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("storeTime", new TableInfo.Column("storeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("isReport", new TableInfo.Column("isReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceBean = new HashSet<TableInfo.ForeignKey>(0);
        // Unlike the other two tables, ResourceBean expects exactly two non-unique indexes.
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
        final HashMap<String, TableInfo.Column> _columnsArticleBean = new HashMap<String, TableInfo.Column>(14);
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
        _columnsArticleBean.put("originalSource", new TableInfo.Column("originalSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9cec87dc5848e24f47624375bc695ec5", "48556ee42c3599da7922f5a5d995b068");
    // The helper is built from the caller's configuration name and factory, with the Room callback
    // above attached so schema creation and checks run when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text-search shadow tables or views exist; only the three
    // plain tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChannelBean","ResourceBean","ArticleBean");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since it takes the writable database and rewrites the
    // file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so a failure part-way leaves every table
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChannelBean`");
      _db.execSQL("DELETE FROM `ResourceBean`");
      _db.execSQL("DELETE FROM `ArticleBean`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended even if a delete throws; then a full WAL checkpoint writes
      // pending pages back to the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  ChannelBeanManager.ChannelBeanDao channelBeanDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists; the second null
    // check inside the lock stops two threads that both saw null from building two DAOs.
    if (_channelBeanDao != null) {
      return _channelBeanDao;
    } else {
      synchronized(this) {
        if(_channelBeanDao == null) {
          _channelBeanDao = new ChannelBeanManagerChannelBeanDao_Impl(this);
        }
        return _channelBeanDao;
      }
    }
  }

  @Override
  ResourceBeanManager.ResourceBeanDao resourceBeanDao() {
    // Same double-checked pattern as channelBeanDao, using this instance as the lock.
    if (_resourceBeanDao != null) {
      return _resourceBeanDao;
    } else {
      synchronized(this) {
        if(_resourceBeanDao == null) {
          _resourceBeanDao = new ResourceBeanManagerResourceBeanDao_Impl(this);
        }
        return _resourceBeanDao;
      }
    }
  }

  @Override
  ArticleBeanManager.ArticleBeanDao articleBeanDao() {
    // Same double-checked pattern; the object built here is the DAO that ArticleBeanManager
    // reaches through AppDB.getDB().
    if (_articleBeanDao != null) {
      return _articleBeanDao;
    } else {
      synchronized(this) {
        if(_articleBeanDao == null) {
          _articleBeanDao = new ArticleBeanManagerArticleBeanDao_Impl(this);
        }
        return _articleBeanDao;
      }
    }
  }
}
