/*
 * Stores ResourceBean rows in a SQLite table through Room and reads them back, each paired with
 * the ArticleBean row that has the same code. Saves go through one INSERT OR REPLACE adapter, and
 * the fixed deletes reuse two shared statements, all built once in the constructor. deleteByCodes
 * instead compiles a new statement sized to its list. The three reads that return
 * ResourceArticleShip share one path inside a transaction: they collect the codes of the matching
 * rows into an ArrayMap, fill it with a single pass of the private relation fetcher, then rewind
 * the cursor and pair each row with its map entry. Every DAO method calls
 * assertNotSuspendingTransaction before it touches the database.
 */
package com.sohu.commonLib.dbx;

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
import com.sohu.commonLib.dbx.ResourceBeanManager.ResourceArticleShip;
import com.sohu.commonLib.dbx.ResourceBeanManager.ResourceBeanDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete ResourceBeanDao whose statement helpers live as long as the instance and are shared by
 * every call made on it, so they are created once in the constructor and never rebuilt.
 */
public final class ResourceBeanManagerResourceBeanDao_Impl extends ResourceBeanDao {
  /**
   * The database every method runs against and opens transactions on; the same instance is handed
   * to each statement helper below, so all of them work on one connection source.
   */
  private final RoomDatabase __db;

  /**
   * Maps a ResourceBean onto the 16 placeholders of the insert; because of OR REPLACE, a
   * uniqueness conflict such as a repeated key replaces the old row instead of raising an error.
   */
  private final EntityInsertionAdapter<ResourceBean> __insertionAdapterOfResourceBean;

  /**
   * Reusable compiled DELETE of the whole table; acquire and release must always be paired, and
   * release happens in a finally so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable compiled DELETE with one code placeholder, which deleteByCode rebinds on each call
   * before it executes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

  public ResourceBeanManagerResourceBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceBean = new EntityInsertionAdapter<ResourceBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the index each bind call below uses: code is 1, resourceType
        // 2, and so on to requestId at 16, so adding or moving a column means changing both this
        // list and every index in bind.
        return "INSERT OR REPLACE INTO `ResourceBean` (`code`,`resourceType`,`businessType`,`contentType`,`openType`,`displayType`,`displayAction`,`scm`,`pcm`,`spm`,`haveRead`,`isLastSee`,`shouldShowDivider`,`storeTime`,`isReport`,`requestId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceBean value) {
        // Nullable strings are bound with bindNull, because bindString does not accept null; the
        // same pattern repeats for businessType, scm, pcm, spm and requestId.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        stmt.bindLong(2, value.getResourceType());
        if (value.getBusinessType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessType());
        }
        stmt.bindLong(4, value.getContentType());
        stmt.bindLong(5, value.getOpenType());
        stmt.bindLong(6, value.getDisplayType());
        stmt.bindLong(7, value.getDisplayAction());
        if (value.getScm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getScm());
        }
        if (value.getPcm() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPcm());
        }
        if (value.getSpm() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSpm());
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0; the read paths turn it
        // back with getInt(...) != 0, so any non-zero stored value reads as true.
        final int _tmp;
        _tmp = value.isHaveRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLastSee() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.shouldShowDivider ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // storeTime is stored as a long; findOldestCodes sorts on it ascending and
        // findArticlesByChannel sorts on it descending.
        stmt.bindLong(14, value.getStoreTime());
        final int _tmp_3;
        _tmp_3 = value.isReport() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getRequestId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRequestId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every execution empties the whole table.
        final String _query = "DELETE FROM ResourceBean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound by deleteByCode on each call; the bound value stays on
        // the shared statement until the next acquire rebinds it.
        final String _query = "DELETE FROM ResourceBean WHERE code = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one bean in its own transaction: if insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls the write back.
   */
  @Override
  public void save(final ResourceBean resourceBean) {
    // Stops this blocking path from running inside a suspending transaction; the same guard opens
    // every DAO method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceBean.insert(resourceBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all beans in one transaction, so a failure on any element rolls back the earlier ones
   * too; an empty list commits nothing.
   */
  @Override
  public void save(final List<ResourceBean> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction in
    // the finally, so it goes back to the shared slot even when the delete fails.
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
  public void deleteByCode(final String code) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCode.acquire();
    int _argIndex = 1;
    // A null code is bound as NULL, and in SQL `code = NULL` is never true, so deleteByCode(null)
    // deletes no rows.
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
   * Returns null when no row has the code, and otherwise a pair built from the first matching row
   * only; find(null) matches nothing for the same NULL-comparison reason as deleteByCode and so
   * returns null.
   */
  @Override
  public ResourceArticleShip find(final String code) {
    final String _sql = "SELECT * FROM ResourceBean WHERE code = ?";
    // The query object comes from a pool, sized for one argument, and must be released in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction covers both the ResourceBean read and the ArticleBean lookup, so the two
    // reads see the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws if SELECT * lacks a column, so a schema mismatch fails
        // here; the relation fetcher uses getColumnIndex instead and skips missing columns.
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
        final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
        final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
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
        final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
        // First pass: each non-null code becomes a key with a null value, so repeated codes
        // collapse into one key and rows with a null code add nothing.
        final ArrayMap<String, ArticleBean> _collectionArticleBean = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticleBean.put(_tmpKey, null);
          }
        }
        // Rewinds to before the first row so the second pass starts again at row 0 after the first
        // pass reached the end.
        _cursor.moveToPosition(-1);
        // Replaces the null values with ArticleBeans; codes with no ArticleBean row keep a null
        // value.
        __fetchRelationshipArticleBeanAscomSohuCommonLibBeanArticleBean(_collectionArticleBean);
        final ResourceArticleShip _result;
        // Only the first row is mapped; if several rows had the same code, the others are ignored.
        if(_cursor.moveToFirst()) {
          final ResourceBean _tmpResourceBean;
          // The ResourceBean is null only when every column in the row is null; a row with any
          // non-null column produces a bean.
          if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfOpenType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport) && _cursor.isNull(_cursorIndexOfRequestId))) {
            _tmpResourceBean = new ResourceBean();
            _tmpResourceBean.setCode(_cursor.getString(_cursorIndexOfCode));
            _tmpResourceBean.setResourceType(_cursor.getInt(_cursorIndexOfResourceType));
            _tmpResourceBean.setBusinessType(_cursor.getString(_cursorIndexOfBusinessType));
            _tmpResourceBean.setContentType(_cursor.getInt(_cursorIndexOfContentType));
            _tmpResourceBean.setOpenType(_cursor.getInt(_cursorIndexOfOpenType));
            _tmpResourceBean.setDisplayType(_cursor.getInt(_cursorIndexOfDisplayType));
            _tmpResourceBean.setDisplayAction(_cursor.getInt(_cursorIndexOfDisplayAction));
            _tmpResourceBean.setScm(_cursor.getString(_cursorIndexOfScm));
            _tmpResourceBean.setPcm(_cursor.getString(_cursorIndexOfPcm));
            _tmpResourceBean.setSpm(_cursor.getString(_cursorIndexOfSpm));
            final boolean _tmpHaveRead;
            _tmpHaveRead = _cursor.getInt(_cursorIndexOfHaveRead) != 0;
            _tmpResourceBean.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            _tmpIsLastSee = _cursor.getInt(_cursorIndexOfIsLastSee) != 0;
            _tmpResourceBean.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            _tmpShouldShowDivider = _cursor.getInt(_cursorIndexOfShouldShowDivider) != 0;
            _tmpResourceBean.shouldShowDivider = _tmpShouldShowDivider;
            _tmpResourceBean.setStoreTime(_cursor.getLong(_cursorIndexOfStoreTime));
            final boolean _tmpIsReport;
            _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport) != 0;
            _tmpResourceBean.setReport(_tmpIsReport);
            _tmpResourceBean.setRequestId(_cursor.getString(_cursorIndexOfRequestId));
          }  else  {
            _tmpResourceBean = null;
          }
          final ArticleBean _tmpArticleBean;
          // The article is looked up by the row's own code, so a row with a null code gets a null
          // article even when its ResourceBean is built.
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticleBean = _collectionArticleBean.get(_tmpKey_1);
          }  else  {
            _tmpArticleBean = null;
          }
          _result = new ResourceArticleShip();
          _result.resourceBean = _tmpResourceBean;
          _result.articleBean = _tmpArticleBean;
        }  else  {
          _result = null;
        }
        // Success is marked only after all mapping is done; an exception during mapping skips this
        // line, and endTransaction then ends the transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns up to num codes, oldest storeTime first: with storeTimes 5, 1 and 3 and num = 2 the
   * result is the codes stored at 1 and 3; num = 0 gives an empty list, and in SQLite a negative
   * LIMIT means no limit, so every code is returned.
   */
  @Override
  public List<String> findOldestCodes(final int num) {
    final String _sql = "SELECT code FROM ResourceBean ORDER BY storeTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, num);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The list is presized to the row count, which LIMIT already caps.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          // Column 0 is the only selected column, code; a null code is added as a null entry, so
          // the list length always equals the number of rows.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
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
   * Returns up to limit rows whose spm equals the argument, newest storeTime first: with
   * storeTimes 10, 30 and 20 and limit 2 the items come from 30 and then 20. A null spm matches no
   * rows and gives an empty list.
   */
  @Override
  public List<ResourceArticleShip> findArticlesByChannel(final String spm, final int limit) {
    final String _sql = "SELECT * FROM ResourceBean WHERE spm = ? ORDER BY storeTime DESC LIMIT ?";
    // Two arguments: the spm filter at index 1 and the LIMIT value at index 2, bound in that order
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (spm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spm);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
        final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
        final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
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
        final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
        // Same two-pass scheme as find: the codes are collected first so all articles load in one
        // IN query instead of one query per row.
        final ArrayMap<String, ArticleBean> _collectionArticleBean = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticleBean.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipArticleBeanAscomSohuCommonLibBeanArticleBean(_collectionArticleBean);
        // Every row yields one item, even when its article is missing, so the result size equals
        // the row count.
        final List<ResourceArticleShip> _result = new ArrayList<ResourceArticleShip>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ResourceArticleShip _item;
          final ResourceBean _tmpResourceBean;
          // As in find, the bean is null only for a row whose columns are all null.
          if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfOpenType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport) && _cursor.isNull(_cursorIndexOfRequestId))) {
            _tmpResourceBean = new ResourceBean();
            _tmpResourceBean.setCode(_cursor.getString(_cursorIndexOfCode));
            _tmpResourceBean.setResourceType(_cursor.getInt(_cursorIndexOfResourceType));
            _tmpResourceBean.setBusinessType(_cursor.getString(_cursorIndexOfBusinessType));
            _tmpResourceBean.setContentType(_cursor.getInt(_cursorIndexOfContentType));
            _tmpResourceBean.setOpenType(_cursor.getInt(_cursorIndexOfOpenType));
            _tmpResourceBean.setDisplayType(_cursor.getInt(_cursorIndexOfDisplayType));
            _tmpResourceBean.setDisplayAction(_cursor.getInt(_cursorIndexOfDisplayAction));
            _tmpResourceBean.setScm(_cursor.getString(_cursorIndexOfScm));
            _tmpResourceBean.setPcm(_cursor.getString(_cursorIndexOfPcm));
            _tmpResourceBean.setSpm(_cursor.getString(_cursorIndexOfSpm));
            final boolean _tmpHaveRead;
            _tmpHaveRead = _cursor.getInt(_cursorIndexOfHaveRead) != 0;
            _tmpResourceBean.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            _tmpIsLastSee = _cursor.getInt(_cursorIndexOfIsLastSee) != 0;
            _tmpResourceBean.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            _tmpShouldShowDivider = _cursor.getInt(_cursorIndexOfShouldShowDivider) != 0;
            _tmpResourceBean.shouldShowDivider = _tmpShouldShowDivider;
            _tmpResourceBean.setStoreTime(_cursor.getLong(_cursorIndexOfStoreTime));
            final boolean _tmpIsReport;
            _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport) != 0;
            _tmpResourceBean.setReport(_tmpIsReport);
            _tmpResourceBean.setRequestId(_cursor.getString(_cursorIndexOfRequestId));
          }  else  {
            _tmpResourceBean = null;
          }
          final ArticleBean _tmpArticleBean;
          // The code key ties the two halves of each pair together; a row without a code keeps its
          // bean but gets no article.
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticleBean = _collectionArticleBean.get(_tmpKey_1);
          }  else  {
            _tmpArticleBean = null;
          }
          _item = new ResourceArticleShip();
          _item.resourceBean = _tmpResourceBean;
          _item.articleBean = _tmpArticleBean;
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
   * Reads every row with no ORDER BY, so the order of the returned list is whatever SQLite
   * produces; a large table makes the relation fetcher split its lookup into batches.
   */
  @Override
  public List<ResourceArticleShip> findAll() {
    final String _sql = "SELECT * FROM ResourceBean";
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
        final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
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
        final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
        // Holds one entry per distinct non-null code in the whole table, and this is what the
        // fetcher later fills.
        final ArrayMap<String, ArticleBean> _collectionArticleBean = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticleBean.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipArticleBeanAscomSohuCommonLibBeanArticleBean(_collectionArticleBean);
        final List<ResourceArticleShip> _result = new ArrayList<ResourceArticleShip>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ResourceArticleShip _item;
          final ResourceBean _tmpResourceBean;
          if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfOpenType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport) && _cursor.isNull(_cursorIndexOfRequestId))) {
            _tmpResourceBean = new ResourceBean();
            _tmpResourceBean.setCode(_cursor.getString(_cursorIndexOfCode));
            _tmpResourceBean.setResourceType(_cursor.getInt(_cursorIndexOfResourceType));
            _tmpResourceBean.setBusinessType(_cursor.getString(_cursorIndexOfBusinessType));
            _tmpResourceBean.setContentType(_cursor.getInt(_cursorIndexOfContentType));
            _tmpResourceBean.setOpenType(_cursor.getInt(_cursorIndexOfOpenType));
            _tmpResourceBean.setDisplayType(_cursor.getInt(_cursorIndexOfDisplayType));
            _tmpResourceBean.setDisplayAction(_cursor.getInt(_cursorIndexOfDisplayAction));
            _tmpResourceBean.setScm(_cursor.getString(_cursorIndexOfScm));
            _tmpResourceBean.setPcm(_cursor.getString(_cursorIndexOfPcm));
            _tmpResourceBean.setSpm(_cursor.getString(_cursorIndexOfSpm));
            final boolean _tmpHaveRead;
            _tmpHaveRead = _cursor.getInt(_cursorIndexOfHaveRead) != 0;
            _tmpResourceBean.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            _tmpIsLastSee = _cursor.getInt(_cursorIndexOfIsLastSee) != 0;
            _tmpResourceBean.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            _tmpShouldShowDivider = _cursor.getInt(_cursorIndexOfShouldShowDivider) != 0;
            _tmpResourceBean.shouldShowDivider = _tmpShouldShowDivider;
            _tmpResourceBean.setStoreTime(_cursor.getLong(_cursorIndexOfStoreTime));
            final boolean _tmpIsReport;
            _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport) != 0;
            _tmpResourceBean.setReport(_tmpIsReport);
            _tmpResourceBean.setRequestId(_cursor.getString(_cursorIndexOfRequestId));
          }  else  {
            _tmpResourceBean = null;
          }
          final ArticleBean _tmpArticleBean;
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticleBean = _collectionArticleBean.get(_tmpKey_1);
          }  else  {
            _tmpArticleBean = null;
          }
          _item = new ResourceArticleShip();
          _item.resourceBean = _tmpResourceBean;
          _item.articleBean = _tmpArticleBean;
          _result.add(_item);
        }
        // The read is then committed like the other queries, and the cursor and pooled query are
        // released in the finally.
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
   * Builds one placeholder per code, so three codes give `IN ( ?,?,? )`; the statement is compiled
   * anew on each call instead of being shared, because its text depends on the list size.
   */
  @Override
  public void deleteByCodes(final List<String> codes) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ResourceBean WHERE code IN ( ");
    // codes must not be null, since size() is called on it before anything else.
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" )");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds in list order starting at index 1; null items are bound as NULL and, since NULL never
    // equals a code, they delete nothing.
    for (String _item : codes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Compiling and binding happen outside the transaction; only the delete itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills the given map in place: its keys are the codes to look up, and each value is set to the
   * matching ArticleBean, while codes with no match keep their current value.
   */
  private void __fetchRelationshipArticleBeanAscomSohuCommonLibBeanArticleBean(
      final ArrayMap<String, ArticleBean> map) {
    final Set<String> __mapKeySet = map.keySet();
    // With no keys there is nothing to look up, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split the lookup into batches that fit the SQLite bind-parameter limit.
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With Room's limit of 999 and 2,500 keys, the loop below calls this method on batches of
      // 999, 999 and 502; each batch is within the limit, so the recursion goes only one level
      // deep.
      ArrayMap<String, ArticleBean> __tmpInnerMap = new ArrayMap<String, ArticleBean>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = map.size();
      while (__mapIndex < __limit) {
        // ArrayMap gives indexed access, so keys are copied by position into the current batch,
        // each with a null value.
        __tmpInnerMap.put(map.keyAt(__mapIndex), null);
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipArticleBeanAscomSohuCommonLibBeanArticleBean(__tmpInnerMap);
          // The batch holds the same keys as the slice it came from, so putAll writes its fetched
          // articles back over the outer map's null values.
          map.putAll((Map<String, ArticleBean>) __tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArticleBean>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // Handles the final partial batch; without it, keys past the last full multiple of the limit
      // would never be looked up.
      if (__tmpIndex > 0) {
        __fetchRelationshipArticleBeanAscomSohuCommonLibBeanArticleBean(__tmpInnerMap);
        map.putAll((Map<String, ArticleBean>) __tmpInnerMap);
      }
      // Returning here keeps the single query below from running on a map that is over the bind
      // limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `code`,`title`,`url`,`cover`,`brief`,`publishTime`,`authorInfo`,`videoInfo`,`shareInfo`,`storeTime`,`originalSource`,`images`,`id`,`tag` FROM `ArticleBean` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for each key, bound in keySet iteration order to placeholders 1 through the key
    // count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here; the public query methods call this from inside their own
    // transactions.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      // If the result has no code column, rows cannot be matched to keys, so the map is left
      // unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each index is checked against -1 below, so a missing column leaves that ArticleBean field
      // at its default instead of throwing.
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
      final int _cursorIndexOfOriginalSource = CursorUtil.getColumnIndex(_cursor, "originalSource");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndex(_cursor, "images");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndex(_cursor, "tag");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only codes that were requested are stored, so the map gains no unexpected keys.
          if (map.containsKey(_tmpKey)) {
            final ArticleBean _item_1 = new ArticleBean();
            if (_cursorIndexOfCode != -1) {
              _item_1.setCode(_cursor.getString(_cursorIndexOfCode));
            }
            if (_cursorIndexOfTitle != -1) {
              _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursorIndexOfUrl != -1) {
              _item_1.setUrl(_cursor.getString(_cursorIndexOfUrl));
            }
            if (_cursorIndexOfCover != -1) {
              _item_1.setCover(_cursor.getString(_cursorIndexOfCover));
            }
            if (_cursorIndexOfBrief != -1) {
              _item_1.setBrief(_cursor.getString(_cursorIndexOfBrief));
            }
            if (_cursorIndexOfPublishTime != -1) {
              _item_1.setPublishTime(_cursor.getLong(_cursorIndexOfPublishTime));
            }
            if (_cursorIndexOfAuthorInfo != -1) {
              // authorInfo, videoInfo, shareInfo, images and tag are stored as strings and rebuilt
              // into objects through InfoNewsConverters; the other columns are read directly.
              _item_1.setAuthorInfo(InfoNewsConverters.fromAuthorStr(_cursor.getString(_cursorIndexOfAuthorInfo)));
            }
            if (_cursorIndexOfVideoInfo != -1) {
              _item_1.setVideoInfo(InfoNewsConverters.fromVideoStr(_cursor.getString(_cursorIndexOfVideoInfo)));
            }
            if (_cursorIndexOfShareInfo != -1) {
              _item_1.setShareInfo(InfoNewsConverters.fromShareInfoBeanStr(_cursor.getString(_cursorIndexOfShareInfo)));
            }
            if (_cursorIndexOfStoreTime != -1) {
              _item_1.setStoreTime(_cursor.getLong(_cursorIndexOfStoreTime));
            }
            if (_cursorIndexOfOriginalSource != -1) {
              _item_1.setOriginalSource(_cursor.getString(_cursorIndexOfOriginalSource));
            }
            if (_cursorIndexOfImages != -1) {
              _item_1.setImages(InfoNewsConverters.fromImagesStr(_cursor.getString(_cursorIndexOfImages)));
            }
            if (_cursorIndexOfId != -1) {
              _item_1.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursorIndexOfTag != -1) {
              _item_1.setTag(InfoNewsConverters.fromTagStr(_cursor.getString(_cursorIndexOfTag)));
            }
            // If several ArticleBean rows shared a code, each put overwrites the one before, so
            // the last row read wins.
            map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even if mapping throws, so an exception from a converter does not
      // leave it open.
      _cursor.close();
    }
  }
}
