/*
 * Implements the Room database over four tables, ChannelBean, ResourceBean, ArticleBean and
 * ArticleDetailBean, at schema version 4. Room calls createOpenHelper during initialization, and
 * the delegate built there creates the tables on a fresh file, drops them on destructive
 * migration, and compares each table's live shape with the expected one when Room asks, such as
 * after migrations. onOpen stores the opened database and starts the invalidation tracker, which
 * watches the same four table names given in createInvalidationTracker. DAO implementations are
 * built lazily, once per database instance, and each receives this object; clearAllTables empties
 * every table off the main thread.
 */
package com.sohu.businesslibrary.commonLib.dbx;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDB_Impl extends AppDB {
  /**
   * Cached DAO instances, null until first requested; volatile so a DAO published under the lock
   * is seen fully built by threads that read it without locking.
   */
  private volatile ChannelBeanManager.ChannelBeanDao _channelBeanDao;

  private volatile ResourceBeanManager.ResourceBeanDao _resourceBeanDao;

  private volatile ArticleBeanManager.ArticleBeanDao _articleBeanDao;

  private volatile ArticleDetailBeanManager.ArticleDetailBeanDao _articleDetailBeanDao;

  /**
   * Builds the SQLite open helper Room uses for every connection, wiring the schema delegate below
   * into the callback that runs on create, upgrade and open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 given to the delegate is the schema version written to the file; the two strings
    // closing this constructor call are identity hashes that RoomOpenHelper compares with the one
    // stored in room_master_table, so they must stay in step with the INSERT below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs only when the file has no schema yet; IF NOT EXISTS keeps a repeated run from failing
      // on tables that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ChannelBean is keyed by defSpm alone, so inserting a second row with the same defSpm
        // conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelBean` (`defSpm` TEXT NOT NULL, `recSpm` TEXT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `range` INTEGER NOT NULL, PRIMARY KEY(`defSpm`))");
        // ResourceBean uses the composite key (code, spm): rows ("a","x") and ("a","y") coexist,
        // while a second ("a","x") conflicts; both key columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceBean` (`code` TEXT NOT NULL, `resourceType` INTEGER NOT NULL, `businessType` TEXT, `contentType` INTEGER NOT NULL, `openType` INTEGER NOT NULL, `displayType` INTEGER NOT NULL, `displayAction` INTEGER NOT NULL, `scm` TEXT, `pcm` TEXT, `spm` TEXT NOT NULL, `haveRead` INTEGER NOT NULL, `isLastSee` INTEGER NOT NULL, `shouldShowDivider` INTEGER NOT NULL, `storeTime` INTEGER NOT NULL, `isReport` INTEGER NOT NULL, `requestId` TEXT, PRIMARY KEY(`code`, `spm`))");
        // Separate non-unique indexes let lookups filter by code or by spm alone, since the
        // composite key only serves queries that lead with code.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResourceBean_code` ON `ResourceBean` (`code`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResourceBean_spm` ON `ResourceBean` (`spm`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleBean` (`code` TEXT NOT NULL, `title` TEXT, `url` TEXT, `cover` TEXT, `brief` TEXT, `publishTime` INTEGER NOT NULL, `authorInfo` TEXT, `videoInfo` TEXT, `shareInfo` TEXT, `storeTime` INTEGER NOT NULL, `originalSource` TEXT, `images` TEXT, `id` TEXT, `tag` TEXT, PRIMARY KEY(`code`))");
        // ArticleDetailBean is keyed by code and also gets a unique index named
        // index_ArticleDetailBean_code, which onValidateSchema expects to find.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleDetailBean` (`code` TEXT NOT NULL, `title` TEXT, `brief` TEXT, `content` TEXT, `type` INTEGER NOT NULL, `url` TEXT, `channelId` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `authorInfo` TEXT, `images` TEXT, `videoInfo` TEXT, `cover` TEXT, `shareInfo` TEXT, `id` TEXT, `contentLevel` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ArticleDetailBean_code` ON `ArticleDetailBean` (`code`)");
        // room_master_table holds the identity hash; INSERT OR REPLACE with the constant id 42
        // keeps exactly one row there, overwriting any earlier hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc3128d95a870e68ac19c1c8eaf9714b')");
      }

      // Used on destructive migration: drops the four entity tables, then tells each registered
      // callback so it can react to the lost data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ChannelBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ResourceBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticleBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticleDetailBean`");
        // mCallbacks is null when no callbacks were registered, so every loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to registered
      // callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here: the database is stored and the invalidation tracker set up before
      // callbacks run, so a callback that queries or observes sees a ready database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Sets up change tracking on this connection so observers of the four tracked tables are
        // notified after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Clears full-text-search sync triggers before migrations run so that migration SQL does not
      // fire them; this schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migrations because onValidateSchema performs the check.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with the one read from the
      // file, in the order ChannelBean, ResourceBean, ArticleBean, ArticleDetailBean; the first
      // mismatch returns a failure whose text shows Expected and Found, and only when all four
      // match does it return success. A column edited in createAllTables but not here, or here but
      // not there, fails this check.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity equals the column count, 5 for ChannelBean; the map is keyed by name,
        // so column order does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsChannelBean = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, SQL type, NOT NULL flag, primary-key position (0 means not in
        // the key), default value and origin; defSpm is position 1, the sole key column.
        _columnsChannelBean.put("defSpm", new TableInfo.Column("defSpm", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("recSpm", new TableInfo.Column("recSpm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelBean.put("range", new TableInfo.Column("range", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ChannelBean declares no foreign keys and no indexes, so both sets stay empty and the
        // live table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelBean = new TableInfo("ChannelBean", _columnsChannelBean, _foreignKeysChannelBean, _indicesChannelBean);
        // Reads the table's current columns, foreign keys and indexes from the open file for
        // comparison.
        final TableInfo _existingChannelBean = TableInfo.read(_db, "ChannelBean");
        if (! _infoChannelBean.equals(_existingChannelBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelBean(com.sohu.businesslibrary.commonLib.bean.ChannelBean).\n"
                  + " Expected:\n" + _infoChannelBean + "\n"
                  + " Found:\n" + _existingChannelBean);
        }
        // ResourceBean has 16 columns, matching its CREATE statement column for column.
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
        // Position 2 puts spm second in the composite key after code, matching PRIMARY KEY(`code`,
        // `spm`).
        _columnsResourceBean.put("spm", new TableInfo.Column("spm", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("haveRead", new TableInfo.Column("haveRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("isLastSee", new TableInfo.Column("isLastSee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("shouldShowDivider", new TableInfo.Column("shouldShowDivider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("storeTime", new TableInfo.Column("storeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("isReport", new TableInfo.Column("isReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceBean.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceBean = new HashSet<TableInfo.ForeignKey>(0);
        // Both indexes are non-unique (false) and cover one column each, matching the two CREATE
        // INDEX statements.
        final HashSet<TableInfo.Index> _indicesResourceBean = new HashSet<TableInfo.Index>(2);
        _indicesResourceBean.add(new TableInfo.Index("index_ResourceBean_code", false, Arrays.asList("code")));
        _indicesResourceBean.add(new TableInfo.Index("index_ResourceBean_spm", false, Arrays.asList("spm")));
        final TableInfo _infoResourceBean = new TableInfo("ResourceBean", _columnsResourceBean, _foreignKeysResourceBean, _indicesResourceBean);
        final TableInfo _existingResourceBean = TableInfo.read(_db, "ResourceBean");
        if (! _infoResourceBean.equals(_existingResourceBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ResourceBean(com.sohu.businesslibrary.commonLib.bean.ResourceBean).\n"
                  + " Expected:\n" + _infoResourceBean + "\n"
                  + " Found:\n" + _existingResourceBean);
        }
        // ArticleBean has 14 columns keyed by code and no indexes; id, originalSource and tag are
        // nullable TEXT columns.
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
          return new RoomOpenHelper.ValidationResult(false, "ArticleBean(com.sohu.businesslibrary.commonLib.bean.ArticleBean).\n"
                  + " Expected:\n" + _infoArticleBean + "\n"
                  + " Found:\n" + _existingArticleBean);
        }
        // ArticleDetailBean has 15 columns keyed by code; channelId, type, publishTime and
        // contentLevel are INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsArticleDetailBean = new HashMap<String, TableInfo.Column>(15);
        _columnsArticleDetailBean.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("authorInfo", new TableInfo.Column("authorInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("videoInfo", new TableInfo.Column("videoInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("shareInfo", new TableInfo.Column("shareInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleDetailBean.put("contentLevel", new TableInfo.Column("contentLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleDetailBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleDetailBean = new HashSet<TableInfo.Index>(1);
        // The true flag marks the index unique; a live non-unique index with the same name and
        // column would fail the comparison.
        _indicesArticleDetailBean.add(new TableInfo.Index("index_ArticleDetailBean_code", true, Arrays.asList("code")));
        final TableInfo _infoArticleDetailBean = new TableInfo("ArticleDetailBean", _columnsArticleDetailBean, _foreignKeysArticleDetailBean, _indicesArticleDetailBean);
        final TableInfo _existingArticleDetailBean = TableInfo.read(_db, "ArticleDetailBean");
        if (! _infoArticleDetailBean.equals(_existingArticleDetailBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleDetailBean(com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean).\n"
                  + " Expected:\n" + _infoArticleDetailBean + "\n"
                  + " Found:\n" + _existingArticleDetailBean);
        }
        // Reached only after all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dc3128d95a870e68ac19c1c8eaf9714b", "f8fe45d5516dff9eb6e533e0b38763ba");
    // The database file name comes from the configuration, and the callback above is attached so
    // creation, migration and open events go through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper;
    // this method only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes notify observers; the shadow-table and view maps are empty
   * because the schema has no FTS tables or views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChannelBean","ResourceBean","ArticleBean","ArticleDetailBean");
  }

  /**
   * Deletes every row from the four tables in one transaction, so either all are emptied or none,
   * then shrinks the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deletes run inside a Room transaction; if one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChannelBean`");
      _db.execSQL("DELETE FROM `ResourceBean`");
      _db.execSQL("DELETE FROM `ArticleBean`");
      _db.execSQL("DELETE FROM `ArticleDetailBean`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether or not the deletes succeeded, so the transaction always
      // ends before the cleanup below.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller holds an outer transaction
      // the vacuum is skipped and the rows are still deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns an empty list: this database defines no auto-migrations, so any version upgrade relies
   * on migrations added through the builder or on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Empty, so the builder needs no AutoMigrationSpec instances for this database.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * that every converter is available before a DAO uses it.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelBeanManager.ChannelBeanDao.class, ChannelBeanManagerChannelBeanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourceBeanManager.ResourceBeanDao.class, ResourceBeanManagerResourceBeanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleBeanManager.ArticleBeanDao.class, ArticleBeanManagerArticleBeanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDetailBeanManager.ArticleDetailBeanDao.class, ArticleDetailBeanManagerArticleDetailBeanDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: one DAO per database instance, built under this object's lock
   * only on first use.
   */
  @Override
  ChannelBeanManager.ChannelBeanDao getChannelBeanDao() {
    // Fast path with no lock once the volatile field is set.
    if (_channelBeanDao != null) {
      return _channelBeanDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_channelBeanDao == null) {
          _channelBeanDao = new ChannelBeanManagerChannelBeanDao_Impl(this);
        }
        return _channelBeanDao;
      }
    }
  }

  /**
   * Same lazy, once-per-instance pattern as getChannelBeanDao, for the ResourceBean DAO.
   */
  @Override
  ResourceBeanManager.ResourceBeanDao getResourceBeanDao() {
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

  /**
   * Same lazy, once-per-instance pattern, for the ArticleBean DAO.
   */
  @Override
  ArticleBeanManager.ArticleBeanDao getArticleBeanDao() {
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

  /**
   * Same lazy, once-per-instance pattern, for the ArticleDetailBean DAO.
   */
  @Override
  ArticleDetailBeanManager.ArticleDetailBeanDao getArticleDetailBeanDao() {
    if (_articleDetailBeanDao != null) {
      return _articleDetailBeanDao;
    } else {
      synchronized(this) {
        if(_articleDetailBeanDao == null) {
          _articleDetailBeanDao = new ArticleDetailBeanManagerArticleDetailBeanDao_Impl(this);
        }
        return _articleDetailBeanDao;
      }
    }
  }
}
