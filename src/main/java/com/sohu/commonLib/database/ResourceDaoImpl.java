/*
 * Stores and reads ResourceBean rows in a Room SQLite database, implementing the abstract
 * ResourceDao declared in ResourceCache. Writes go through one insert-or-replace adapter and two
 * reusable delete statements. Reads build ResourceRecord objects that pair a ResourceBean with the
 * ArticleBean sharing its code. Each record-returning read runs two queries in one transaction:
 * first the ResourceBean rows, then fetchRelatedArticles, which fills a code-keyed map from the
 * ArticleBean table. Every public method first asserts it is not inside a suspending transaction,
 * then opens its own transaction and ends it in a finally block, so a thrown exception leaves the
 * work uncommitted.
 */
package com.sohu.commonLib.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.database.ResourceCache.ResourceDao;
import com.sohu.commonLib.database.ResourceCache.ResourceRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one database reference and three statement helpers, all created in the constructor and
 * shared by every call; the class keeps no other state between calls.
 */
@SuppressWarnings("unchecked")
public final class ResourceDaoImpl extends ResourceDao {
  /**
   * Every statement, query and transaction in this class runs against this database, including the
   * ArticleBean lookups in fetchRelatedArticles.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole ResourceBean rows for both insert and insertAll, so the column list and binding
   * rules live in one place.
   */
  private final EntityInsertionAdapter<ResourceBean> __insertionAdapterOfResourceBean;

  /**
   * Pooled statement for deleteAll; each acquire is paired with a release in a finally block so
   * the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Pooled statement for deleteByKey, with one placeholder for the code; acquired and released the
   * same way as the deleteAll statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

  /**
   * Builds the insertion adapter and both delete helpers once per DAO instance; each helper
   * supplies its SQL through createQuery.
   */
  public ResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceBean = new EntityInsertionAdapter<ResourceBean>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with a primary or unique key, the existing row is replaced instead of the
        // insert failing; the fourteen placeholders match bind indexes 1 to 14 in this exact
        // column order.
        return "INSERT OR REPLACE INTO `ResourceBean` (`code`,`resourceType`,`businessType`,`contentType`,`displayType`,`displayAction`,`scm`,`pcm`,`spm`,`haveRead`,`isLastSee`,`shouldShowDivider`,`storeTime`,`isReport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceBean value) {
        // The nullable string fields (code, businessType, scm, pcm, spm) are bound as SQL NULL
        // when null instead of being passed to bindString.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        // Int fields are bound with bindLong, which widens them without loss.
        stmt.bindLong(2, value.getResourceType());
        if (value.getBusinessType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessType());
        }
        stmt.bindLong(4, value.getContentType());
        stmt.bindLong(5, value.getDisplayType());
        stmt.bindLong(6, value.getDisplayAction());
        if (value.getScm() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScm());
        }
        if (value.getPcm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPcm());
        }
        if (value.getSpm() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpm());
        }
        // Booleans are stored as 1 for true and 0 for false; the readers below turn any nonzero
        // value back into true.
        final int _tmp;
        _tmp = value.isHaveRead() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLastSee() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        // shouldShowDivider is read as a field, not through a getter like the other flags, so a
        // rename of that field must be made here too.
        _tmp_2 = value.shouldShowDivider ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // storeTime is the ordering key: findExpiredIds reads it oldest first and findByKeyAndType
        // newest first.
        stmt.bindLong(13, value.getStoreTime());
        final int _tmp_3;
        _tmp_3 = value.isReport() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only the ResourceBean table; ArticleBean rows stay in place.
        final String _query = "DELETE FROM ResourceBean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the code to remove; binding NULL here matches no row, because NULL = NULL
        // is not true in SQL.
        final String _query = "DELETE FROM ResourceBean WHERE code = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ResourceBean bean) {
    // Room rejects this blocking call if it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Commits only if the adapter returns without throwing; otherwise endTransaction ends the
      // transaction without a commit.
      __insertionAdapterOfResourceBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ResourceBean> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway through commits none of
      // the beans; an empty list simply commits nothing.
      __insertionAdapterOfResourceBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction, so the statement returns
    // to the pool even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByKey(String code) {
    __db.assertNotSuspendingTransaction();
    // The code is bound on the acquired statement before the transaction starts; a null code is
    // bound as NULL and deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCode.acquire();
    int _argIndex = 1;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCode.release(_stmt);
    }
  }

  /**
   * Returns a record for the first row whose code equals the argument, or null when no row
   * matches; a null code never matches and so always yields null.
   */
  @Override
  public ResourceRecord findByKey(String code) {
    final String _sql = "SELECT * FROM ResourceBean WHERE code = ?";
    // Pooled query with one argument slot; it is released in the inner finally, right after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    // Both the ResourceBean query and the ArticleBean lookup in fetchRelatedArticles run inside
    // this transaction, so the record and its article are read from the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
        final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
        final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
        final int _cursorIndexOfDisplayAction = CursorUtil.getColumnIndexOrThrow(_cursor, "displayAction");
        final int _cursorIndexOfScm = CursorUtil.getColumnIndexOrThrow(_cursor, "scm");
        final int _cursorIndexOfPcm = CursorUtil.getColumnIndexOrThrow(_cursor, "pcm");
        final int _cursorIndexOfSpm = CursorUtil.getColumnIndexOrThrow(_cursor, "spm");
        final int _cursorIndexOfHaveRead = CursorUtil.getColumnIndexOrThrow(_cursor, "haveRead");
        final int _cursorIndexOfIsLastSee = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastSee");
        final int _cursorIndexOfShouldShowDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowDivider");
        final int _cursorIndexOfStoreTime = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTime");
        final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "isReport");
        // First pass: each non-null code becomes a map key with a null value, and
        // fetchRelatedArticles later replaces the values for codes that have a matching
        // ArticleBean.
        final ArrayMap<String, ArticleBean> _collectionArticle = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticle.put(_tmpKey, null);
          }
        }
        // The first pass left the cursor after the last row; rewinding to position -1 lets the
        // reading step start again at the first row.
        _cursor.moveToPosition(-1);
        // After this call, a code with no ArticleBean row still maps to null.
        fetchRelatedArticles(_collectionArticle);
        final ResourceRecord _result;
        // Only the first row is turned into a record; any further rows returned for the same code
        // are ignored.
        if (_cursor.moveToFirst()) {
          final ResourceBean _tmp;
          // A row whose fourteen columns are all NULL gives a null resource instead of a bean of
          // defaults; if any column is non-null, every column is copied into a new bean.
          if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport)) {
            _tmp = null;
          } else {
            _tmp = new ResourceBean();
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _tmp.setCode(_tmpCode);
            final int _tmpResourceType;
            _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
            _tmp.setResourceType(_tmpResourceType);
            final String _tmpBusinessType;
            _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            _tmp.setBusinessType(_tmpBusinessType);
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            _tmp.setContentType(_tmpContentType);
            final int _tmpDisplayType;
            _tmpDisplayType = _cursor.getInt(_cursorIndexOfDisplayType);
            _tmp.setDisplayType(_tmpDisplayType);
            final int _tmpDisplayAction;
            _tmpDisplayAction = _cursor.getInt(_cursorIndexOfDisplayAction);
            _tmp.setDisplayAction(_tmpDisplayAction);
            final String _tmpScm;
            _tmpScm = _cursor.getString(_cursorIndexOfScm);
            _tmp.setScm(_tmpScm);
            final String _tmpPcm;
            _tmpPcm = _cursor.getString(_cursorIndexOfPcm);
            _tmp.setPcm(_tmpPcm);
            final String _tmpSpm;
            _tmpSpm = _cursor.getString(_cursorIndexOfSpm);
            _tmp.setSpm(_tmpSpm);
            final boolean _tmpHaveRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHaveRead);
            // Any nonzero stored value reads as true, so a stored 1 gives true and 0 gives false;
            // the three flags below follow the same rule.
            _tmpHaveRead = _tmp_1 != 0;
            _tmp.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLastSee);
            _tmpIsLastSee = _tmp_2 != 0;
            _tmp.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldShowDivider);
            _tmpShouldShowDivider = _tmp_3 != 0;
            // Written straight to the field, matching how bind reads it.
            _tmp.shouldShowDivider = _tmpShouldShowDivider;
            final long _tmpStoreTime;
            _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
            _tmp.setStoreTime(_tmpStoreTime);
            final boolean _tmpIsReport;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReport);
            _tmpIsReport = _tmp_4 != 0;
            _tmp.setReport(_tmpIsReport);
          }
          final ArticleBean _tmpArticle;
          // The article is fetched by the same code; a NULL code gets no article, and a code
          // without an ArticleBean row gets the null left by the first pass.
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticle = _collectionArticle.get(_tmpKey_1);
          } else {
            _tmpArticle = null;
          }
          // The record is built even when resource is null, so the method returns null only when
          // the query found no rows at all.
          _result = new ResourceRecord();
          _result.resource = _tmp;
          _result.article = _tmpArticle;
        } else {
          _result = null;
        }
        // Marked successful only after the record is complete; the finally blocks then close the
        // cursor, release the query and end the transaction, in that order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns up to limit codes, oldest storeTime first; for example, rows with storeTime 30, 10 and
   * 20 and a limit of 2 yield the codes stored at 10, then 20.
   */
  @Override
  public List<String> findExpiredIds(int limit) {
    final String _sql = "SELECT code FROM ResourceBean ORDER BY storeTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A limit of 0 returns an empty list; in SQLite a negative LIMIT sets no bound, so every code
    // is returned in the same oldest-first order.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Sized to the row count, which the LIMIT already caps.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // Only the code column is selected, so it is read by position 0 without a column-index
          // lookup.
          _item = _cursor.getString(0);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns records whose spm column equals key, newest storeTime first, at most limit of them;
   * for matching rows with storeTime 5, 9 and 7 and a limit of 2, the records come back in the
   * order 9, then 7.
   */
  @Override
  public List<ResourceRecord> findByKeyAndType(String key, int limit) {
    final String _sql = "SELECT * FROM ResourceBean WHERE spm = ? ORDER BY storeTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds NULL, and spm = NULL matches no row, so the result is an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    // The limit fills the second placeholder, after the spm value; a negative value removes the
    // bound as in findExpiredIds.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The ResourceBean query and the article lookup share this transaction, as in findByKey.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
        final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
        final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
        final int _cursorIndexOfDisplayAction = CursorUtil.getColumnIndexOrThrow(_cursor, "displayAction");
        final int _cursorIndexOfScm = CursorUtil.getColumnIndexOrThrow(_cursor, "scm");
        final int _cursorIndexOfPcm = CursorUtil.getColumnIndexOrThrow(_cursor, "pcm");
        final int _cursorIndexOfSpm = CursorUtil.getColumnIndexOrThrow(_cursor, "spm");
        final int _cursorIndexOfHaveRead = CursorUtil.getColumnIndexOrThrow(_cursor, "haveRead");
        final int _cursorIndexOfIsLastSee = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastSee");
        final int _cursorIndexOfShouldShowDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowDivider");
        final int _cursorIndexOfStoreTime = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTime");
        final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "isReport");
        // One map entry per distinct code, so records that share a code trigger a single lookup
        // and receive the same ArticleBean instance.
        final ArrayMap<String, ArticleBean> _collectionArticle = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticle.put(_tmpKey, null);
          }
        }
        // Rewinds past the first pass so the record loop below starts at the first row.
        _cursor.moveToPosition(-1);
        fetchRelatedArticles(_collectionArticle);
        // One record per cursor row, kept in the cursor's newest-first order.
        final List<ResourceRecord> _result = new ArrayList<ResourceRecord>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ResourceRecord _item;
          _item = new ResourceRecord();
          final ResourceBean _tmp;
          // An all-NULL row still adds a record, with a null resource.
          if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport)) {
            _tmp = null;
          } else {
            _tmp = new ResourceBean();
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _tmp.setCode(_tmpCode);
            final int _tmpResourceType;
            _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
            _tmp.setResourceType(_tmpResourceType);
            final String _tmpBusinessType;
            _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            _tmp.setBusinessType(_tmpBusinessType);
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            _tmp.setContentType(_tmpContentType);
            final int _tmpDisplayType;
            _tmpDisplayType = _cursor.getInt(_cursorIndexOfDisplayType);
            _tmp.setDisplayType(_tmpDisplayType);
            final int _tmpDisplayAction;
            _tmpDisplayAction = _cursor.getInt(_cursorIndexOfDisplayAction);
            _tmp.setDisplayAction(_tmpDisplayAction);
            final String _tmpScm;
            _tmpScm = _cursor.getString(_cursorIndexOfScm);
            _tmp.setScm(_tmpScm);
            final String _tmpPcm;
            _tmpPcm = _cursor.getString(_cursorIndexOfPcm);
            _tmp.setPcm(_tmpPcm);
            final String _tmpSpm;
            _tmpSpm = _cursor.getString(_cursorIndexOfSpm);
            _tmp.setSpm(_tmpSpm);
            final boolean _tmpHaveRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHaveRead);
            _tmpHaveRead = _tmp_1 != 0;
            _tmp.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLastSee);
            _tmpIsLastSee = _tmp_2 != 0;
            _tmp.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldShowDivider);
            _tmpShouldShowDivider = _tmp_3 != 0;
            _tmp.shouldShowDivider = _tmpShouldShowDivider;
            final long _tmpStoreTime;
            _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
            _tmp.setStoreTime(_tmpStoreTime);
            final boolean _tmpIsReport;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReport);
            _tmpIsReport = _tmp_4 != 0;
            _tmp.setReport(_tmpIsReport);
          }
          _item.resource = _tmp;
          final ArticleBean _tmpArticle;
          // A code without an ArticleBean row, or a NULL code, leaves the record's article null.
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticle = _collectionArticle.get(_tmpKey_1);
          } else {
            _tmpArticle = null;
          }
          _item.article = _tmpArticle;
          _result.add(_item);
        }
        // Committed only after every row is mapped; an exception while mapping skips this, and the
        // finally blocks still clean up.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every ResourceBean row paired with its article; the query has no ORDER BY, so list
   * order is whatever SQLite returns, and an empty table gives an empty list.
   */
  @Override
  public List<ResourceRecord> findAll() {
    final String _sql = "SELECT * FROM ResourceBean";
    // No argument slots are needed because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
        final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
        final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
        final int _cursorIndexOfDisplayAction = CursorUtil.getColumnIndexOrThrow(_cursor, "displayAction");
        final int _cursorIndexOfScm = CursorUtil.getColumnIndexOrThrow(_cursor, "scm");
        final int _cursorIndexOfPcm = CursorUtil.getColumnIndexOrThrow(_cursor, "pcm");
        final int _cursorIndexOfSpm = CursorUtil.getColumnIndexOrThrow(_cursor, "spm");
        final int _cursorIndexOfHaveRead = CursorUtil.getColumnIndexOrThrow(_cursor, "haveRead");
        final int _cursorIndexOfIsLastSee = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastSee");
        final int _cursorIndexOfShouldShowDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowDivider");
        final int _cursorIndexOfStoreTime = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTime");
        final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "isReport");
        // Collects the distinct codes of all rows before one batched article lookup, instead of
        // one lookup per row.
        final ArrayMap<String, ArticleBean> _collectionArticle = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticle.put(_tmpKey, null);
          }
        }
        // Rewinds so the mapping loop sees every row again from the start.
        _cursor.moveToPosition(-1);
        fetchRelatedArticles(_collectionArticle);
        final List<ResourceRecord> _result = new ArrayList<ResourceRecord>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ResourceRecord _item;
          _item = new ResourceRecord();
          final ResourceBean _tmp;
          // As in the other finders, an all-NULL row gives a record whose resource is null.
          if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport)) {
            _tmp = null;
          } else {
            _tmp = new ResourceBean();
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _tmp.setCode(_tmpCode);
            final int _tmpResourceType;
            _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
            _tmp.setResourceType(_tmpResourceType);
            final String _tmpBusinessType;
            _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            _tmp.setBusinessType(_tmpBusinessType);
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            _tmp.setContentType(_tmpContentType);
            final int _tmpDisplayType;
            _tmpDisplayType = _cursor.getInt(_cursorIndexOfDisplayType);
            _tmp.setDisplayType(_tmpDisplayType);
            final int _tmpDisplayAction;
            _tmpDisplayAction = _cursor.getInt(_cursorIndexOfDisplayAction);
            _tmp.setDisplayAction(_tmpDisplayAction);
            final String _tmpScm;
            _tmpScm = _cursor.getString(_cursorIndexOfScm);
            _tmp.setScm(_tmpScm);
            final String _tmpPcm;
            _tmpPcm = _cursor.getString(_cursorIndexOfPcm);
            _tmp.setPcm(_tmpPcm);
            final String _tmpSpm;
            _tmpSpm = _cursor.getString(_cursorIndexOfSpm);
            _tmp.setSpm(_tmpSpm);
            final boolean _tmpHaveRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHaveRead);
            _tmpHaveRead = _tmp_1 != 0;
            _tmp.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLastSee);
            _tmpIsLastSee = _tmp_2 != 0;
            _tmp.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldShowDivider);
            _tmpShouldShowDivider = _tmp_3 != 0;
            _tmp.shouldShowDivider = _tmpShouldShowDivider;
            final long _tmpStoreTime;
            _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
            _tmp.setStoreTime(_tmpStoreTime);
            final boolean _tmpIsReport;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReport);
            _tmpIsReport = _tmp_4 != 0;
            _tmp.setReport(_tmpIsReport);
          }
          _item.resource = _tmp;
          final ArticleBean _tmpArticle;
          // Looks the article up by code in the filled map; rows without one keep a null article.
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticle = _collectionArticle.get(_tmpKey_1);
          } else {
            _tmpArticle = null;
          }
          _item.article = _tmpArticle;
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose code is in ids by building an IN list with one placeholder per id; for
   * three ids the SQL ends in IN ( ?,?,? ).
   */
  @Override
  public void deleteByIds(List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ResourceBean WHERE code IN ( ");
    // ids must not be null, since size() is called on it without a check.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" )");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call, not pooled, because the placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Binds in list order; a null id is bound as NULL and removes nothing, and a repeated id
    // matches the same row again without error.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is built and bound outside the transaction; only the delete itself runs inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each key of the map with its ArticleBean, querying at most 999 keys at a time.
  private void fetchRelatedArticles(
      final ArrayMap<String, ArticleBean> _map) {
    // Keys are the codes to look up; values start as null and are replaced only for codes that
    // have an ArticleBean row.
    final Set<String> __mapKeySet = _map.keySet();
    // With no codes there is nothing to query, which is the case for an empty ResourceBean result.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Each key needs one bound parameter, and 999 is SQLite's long-standing default cap on them;
    // for 2100 keys this path runs three lookups of 999, 999 and 102 keys.
    if (_map.size() > 999) {
      ArrayMap<String, ArticleBean> _tmpInnerMap = new ArrayMap<String, ArticleBean>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys are copied by position with keyAt, each with a null value, so every chunk has the
        // same shape as the map this method accepts.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // The recursive call sees at most 999 keys and takes the single-query path below; putAll
          // then copies the found articles back over the matching keys of the outer map.
          fetchRelatedArticles(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends ArticleBean>) _tmpInnerMap);
          // Starts a fresh chunk and resets the counter for the next 999 keys.
          _tmpInnerMap = new ArrayMap<String, ArticleBean>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial chunk; it is skipped when the key count is an exact multiple of
      // 999, such as 1998.
      if (_tmpIndex > 0) {
        fetchRelatedArticles(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ArticleBean>) _tmpInnerMap);
      }
      // Returns here so an oversized map is never sent to a single query.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the thirteen ArticleBean columns read below, filtered by code IN with one
    // placeholder per key.
    _stringBuilder.append("SELECT `code`,`title`,`url`,`cover`,`brief`,`publishTime`,`authorInfo`,`videoInfo`,`shareInfo`,`storeTime`,`images`,`id`,`tag` FROM `ArticleBean` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, because no other parameter comes before the IN
    // list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in the key set's iteration order; order inside an IN list does not change which rows
    // match.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Every caller in this class gets here inside an open transaction, so this read sees the same
    // state as the ResourceBean query that produced the keys.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a code column, no row can be matched to a key, so the method returns with every
      // value still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any other column missing from the result gives -1 and is not set on the bean, leaving that
      // field as the ArticleBean constructor set it.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndex(_cursor, "cover");
      final int _cursorIndexOfBrief = CursorUtil.getColumnIndex(_cursor, "brief");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndex(_cursor, "publishTime");
      final int _cursorIndexOfAuthorInfo = CursorUtil.getColumnIndex(_cursor, "authorInfo");
      final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndex(_cursor, "videoInfo");
      final int _cursorIndexOfShareInfo = CursorUtil.getColumnIndex(_cursor, "shareInfo");
      final int _cursorIndexOfStoreTime = CursorUtil.getColumnIndex(_cursor, "storeTime");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndex(_cursor, "images");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndex(_cursor, "tag");
      while (_cursor.moveToNext()) {
        // Rows with a NULL code are skipped, and containsKey drops any code that was not asked
        // for.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final ArticleBean _item_1;
            // A new bean per matching row; if two ArticleBean rows share a code, the later row's
            // bean replaces the earlier one in the map.
            _item_1 = new ArticleBean();
            final String _tmpCode;
            if (_cursorIndexOfCode != -1) {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              _item_1.setCode(_tmpCode);
            }
            final String _tmpTitle;
            if (_cursorIndexOfTitle != -1) {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item_1.setTitle(_tmpTitle);
            }
            final String _tmpUrl;
            if (_cursorIndexOfUrl != -1) {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              _item_1.setUrl(_tmpUrl);
            }
            final String _tmpCover;
            if (_cursorIndexOfCover != -1) {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
              _item_1.setCover(_tmpCover);
            }
            final String _tmpBrief;
            if (_cursorIndexOfBrief != -1) {
              _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
              _item_1.setBrief(_tmpBrief);
            }
            final long _tmpPublishTime;
            if (_cursorIndexOfPublishTime != -1) {
              _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
              _item_1.setPublishTime(_tmpPublishTime);
            }
            // authorInfo, videoInfo, shareInfo, images and tag are stored as strings and turned
            // back into objects by the BeanJson converters; the other columns are set exactly as
            // read.
            if (_cursorIndexOfAuthorInfo != -1) {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfAuthorInfo);
              _item_1.setAuthorInfo(BeanJson.authorFromJson(_tmp));
            }
            final String _tmpVideoInfo;
            if (_cursorIndexOfVideoInfo != -1) {
              _tmpVideoInfo = _cursor.getString(_cursorIndexOfVideoInfo);
              _item_1.setVideoInfo(BeanJson.videoFromJson(_tmpVideoInfo));
            }
            if (_cursorIndexOfShareInfo != -1) {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfShareInfo);
              _item_1.setShareInfo(BeanJson.shareFromJson(_tmp_1));
            }
            final long _tmpStoreTime;
            if (_cursorIndexOfStoreTime != -1) {
              _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
              _item_1.setStoreTime(_tmpStoreTime);
            }
            if (_cursorIndexOfImages != -1) {
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfImages);
              _item_1.setImages(BeanJson.imageListFromJson(_tmp_2));
            }
            final String _tmpId;
            if (_cursorIndexOfId != -1) {
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _item_1.setId(_tmpId);
            }
            if (_cursorIndexOfTag != -1) {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfTag);
              _item_1.setTag(BeanJson.tagFromJson(_tmp_3));
            }
            // Replaces the null value for this code; the finders then read it back with the same
            // code.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even if a converter throws, and the map keeps any articles already
      // filled in before that point.
      _cursor.close();
    }
  }
}
