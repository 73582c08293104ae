/*
 * Stores ResourceBean rows in the ResourceBean table and reads them back paired with the
 * ArticleBean row that has the same code, using Room's SQLite helpers. Writes go through one
 * INSERT OR REPLACE adapter and three reusable DELETE statements built once in the constructor,
 * plus a DELETE ... IN statement compiled per call. Every read that returns ResourceArticleShip
 * objects takes the same path: run the ResourceBean query, collect the distinct non-null codes in
 * a first pass, have fillArticles load the ArticleBean objects for those codes, rewind the cursor,
 * and build one pairing per row in a second pass. Each query and write method runs inside its own
 * transaction, so a read sees the ResourceBean rows and their articles in one consistent state.
 */
package com.sohu.businesslibrary.commonLib.dbx;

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

import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract ResourceBeanDao declared in ResourceBeanManager. All state is final and
 * set once in the constructor. The database and the shared statements are used by every method, so
 * this one object can serve the DAO for the life of the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceBeanManagerResourceBeanDao_Impl extends ResourceBeanManager.ResourceBeanDao {
  // Database that every statement is compiled against and that opens and ends each method's
  // transaction. All reads and writes here go through this one instance.
  private final RoomDatabase __db;

  // Binds one ResourceBean into the 16-column insert. Both insert methods reuse it, so the column
  // order in its query and the bind indexes must change together.
  private final EntityInsertionAdapter<ResourceBean> __insertionAdapterOfResourceBean;

  // Compiled once and handed out through acquire and release. A caller must release its statement,
  // or the shared copy stays busy and the next caller must compile a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySpm;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

  // Builds the insert adapter and the three fixed DELETE statements up front. Only their SQL text
  // is created here; Room compiles each statement lazily the first time it is acquired.
  public ResourceBeanManagerResourceBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceBean = new EntityInsertionAdapter<ResourceBean>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing one on a key or unique
        // constraint deletes the old row first, so inserting the same bean twice leaves one row,
        // not an error.
        return "INSERT OR REPLACE INTO `ResourceBean` (`code`,`resourceType`,`businessType`,`contentType`,`openType`,`displayType`,`displayAction`,`scm`,`pcm`,`spm`,`haveRead`,`isLastSee`,`shouldShowDivider`,`storeTime`,`isReport`,`requestId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceBean value) {
        // Each nullable String is bound as SQL NULL rather than passed to bindString, and the
        // parameter index follows the column list above: code is 1, businessType 3, scm 8, pcm 9,
        // spm 10, requestId 16.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        // Numeric fields are bound through bindLong with no null check, so they always store a
        // number; resourceType goes to parameter 2 and the four type fields after it to 4 through
        // 7.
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
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers turn any non-zero value back into true, so a
        // stored 1 reads as true and 0 as false.
        _tmp = value.isHaveRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLastSee() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        // shouldShowDivider is read straight from the public field, while the other flags go
        // through getters; the readers likewise assign this field directly.
        _tmp_2 = value.shouldShowDivider ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // storeTime is the column that findByChannel, findReadPage and findOldestCodes order by,
        // so the value written here decides where the bean lands in those results.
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
    // Deletes every row whose spm equals the bound value; the argument is bound at index 1 by
    // deleteBySpm before each run.
    this.__preparedStmtOfDeleteBySpm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ResourceBean WHERE spm = ?";
        return _query;
      }
    };
    // Has no parameters, so deleteAll can run it straight after acquire; it empties the
    // ResourceBean table only.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ResourceBean";
        return _query;
      }
    };
    // Removes the row or rows whose code equals the bound value, as used by deleteByCode.
    this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ResourceBean WHERE code = ?";
        return _query;
      }
    };
  }

  // Loads the matching articles into the map, querying at most 999 keys at a time.
  private void fillArticles(final ArrayMap<String, ArticleBean> _map) {
    // The map's keys are the codes to look up and its values start as null; the method fills
    // values in place and never adds or removes keys.
    final Set<String> __mapKeys = _map.keySet();
    // With no codes there is nothing to query, and building "IN ()" is avoided entirely.
    if (__mapKeys.isEmpty()) {
      return;
    }
    // 999 is SQLite's long-standing default limit on bound parameters per statement, so larger key
    // sets are split into batches of at most 999 that each fit one IN list. For 2500 codes the
    // loop below sends batches of 999, 999 and 502.
    if (_map.size() > 999) {
      ArrayMap<String, ArticleBean> _tmpInnerMap = new ArrayMap<String, ArticleBean>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Walks the outer map by index with keyAt. The batch map gets each key with a null value,
      // and every 999 keys it is filled by a recursive call whose size is at most 999, so the
      // recursion never goes more than one level deep.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillArticles(_tmpInnerMap);
          // putAll writes back only keys that already exist in _map, so the outer size, _limit and
          // the indexes stay valid while the loop continues. A code with no article is written
          // back as null.
          _map.putAll((Map<? extends String, ? extends ArticleBean>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArticleBean>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. For 2500 codes _tmpIndex ends at 502 here; for exactly 1998
      // codes it is 0 and nothing is left to send.
      if(_tmpIndex > 0) {
        fillArticles(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ArticleBean>) _tmpInnerMap);
      }
      return;
    }
    // Builds "SELECT ... WHERE `code` IN (?,?,...)" with one placeholder per key, so the statement
    // text depends on the batch size and is assembled on each call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `code`,`title`,`url`,`cover`,`brief`,`publishTime`,`authorInfo`,`videoInfo`,`shareInfo`,`storeTime`,`originalSource`,`images`,`id`,`tag` FROM `ArticleBean` WHERE `code` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes arguments, so the count equals the number of keys; for 3 codes the
    // query gets 3 placeholders bound at indexes 1 to 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the key set's iteration order. Only the order of binding matters, because the
    // rows that come back are matched to keys by their code column, not by position.
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only ArticleBean is read here. The rows are turned into beans one at a time and stored back
    // in the caller's map.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      // If the result has no code column, no row could be matched to a key, so the map is left
      // with its null values and the method returns early; the finally block still closes the
      // cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfAuthorInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "authorInfo");
      final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "videoInfo");
      final int _cursorIndexOfShareInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "shareInfo");
      final int _cursorIndexOfStoreTime = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTime");
      final int _cursorIndexOfOriginalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSource");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      // Rows with a null code are skipped, and a code that is not among the requested keys is
      // ignored, so only requested codes ever receive a value.
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // SQL IN and Java equals can disagree on strings, so this check keeps writes to keys the
          // caller asked for. If several ArticleBean rows share a code, the later row's bean
          // replaces the earlier one.
          if (_map.containsKey(_tmpKey)) {
            final ArticleBean _item_1;
            _item_1 = new ArticleBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item_1.setCode(_tmpCode);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item_1.setTitle(_tmpTitle);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item_1.setUrl(_tmpUrl);
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _item_1.setCover(_tmpCover);
            final String _tmpBrief;
            if (_cursor.isNull(_cursorIndexOfBrief)) {
              _tmpBrief = null;
            } else {
              _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            }
            _item_1.setBrief(_tmpBrief);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            _item_1.setPublishTime(_tmpPublishTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAuthorInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAuthorInfo);
            }
            // authorInfo, videoInfo, shareInfo, images and tag are stored as strings and turned
            // back into objects through the static InfoNewsConverters methods; a NULL column is
            // passed on as a null string.
            _item_1.setAuthorInfo(InfoNewsConverters.stringToAuthor(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVideoInfo);
            }
            _item_1.setVideoInfo(InfoNewsConverters.stringToVideo(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShareInfo)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfShareInfo);
            }
            _item_1.setShareInfo(InfoNewsConverters.stringToShare(_tmp_2));
            final long _tmpStoreTime;
            _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
            _item_1.setStoreTime(_tmpStoreTime);
            final String _tmpOriginalSource;
            if (_cursor.isNull(_cursorIndexOfOriginalSource)) {
              _tmpOriginalSource = null;
            } else {
              _tmpOriginalSource = _cursor.getString(_cursorIndexOfOriginalSource);
            }
            _item_1.setOriginalSource(_tmpOriginalSource);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImages);
            }
            _item_1.setImages(InfoNewsConverters.stringToImages(_tmp_3));
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTag);
            }
            _item_1.setTag(InfoNewsConverters.stringToTag(_tmp_4));
            // Replaces the placeholder null for this code. Callers then read the bean back with
            // get, and a code with no ArticleBean row stays mapped to null.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closes the cursor whether the mapping loop finishes, returns early, or throws.
      _cursor.close();
    }
  }

  // Returns an empty list, so this DAO asks Room for no converter instances; the conversions in
  // fillArticles call InfoNewsConverters statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes all rows for one spm value. A null argument is bound as NULL, and since "spm = NULL"
  // is never true in SQL, that deletes nothing.
  @Override
  public void deleteBySpm(final String newsChannelCode) {
    // Room's guard that throws if called from inside a coroutine-based suspending transaction,
    // where this blocking call could run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement. Parameters are bound on it before the
    // transaction starts, and it is given back in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySpm.acquire();
    int _argIndex = 1;
    if (newsChannelCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newsChannelCode);
    }
    // The delete runs in its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even on failure; it is what lets the next
      // caller reuse this compiled statement.
      __preparedStmtOfDeleteBySpm.release(_stmt);
    }
  }

  // Empties the ResourceBean table in one statement and one transaction. It does not touch
  // ArticleBean rows.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Deletes by exact code match. As with deleteBySpm, a null code binds NULL and removes nothing,
  // because "code = NULL" is never true.
  @Override
  public void deleteByCode(final String code) {
    __db.assertNotSuspendingTransaction();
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

  // Deletes every row whose code is in the list. The IN list gets one placeholder per element, so
  // a list of 3 codes produces three ? marks bound at indexes 1 to 3.
  @Override
  public void deleteByCodes(final List<String> codes) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ResourceBean WHERE code IN ( ");
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" )");
    final String _sql = _stringBuilder.toString();
    // The placeholder count changes with the list size, so this statement is compiled fresh on
    // each call instead of coming from a shared SharedSQLiteStatement, and there is no release
    // step.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Elements are bound in list order; a null element becomes NULL, which matches no row in an IN
    // test.
    for (String _item : codes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one ResourceBean by code and pairs it with the ArticleBean of the same code. It
  // returns null when no row matches, including when code is null, since "code = NULL" is never
  // true.
  @Override
  public ResourceBeanManager.ResourceArticleShip findByCode(final String code) {
    final String _sql = "SELECT * FROM ResourceBean WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query runs inside the transaction opened above, so the ResourceBean row and the
      // ArticleBean lookup in fillArticles see the same state of the database.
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
        // Collects the distinct non-null codes from every row so fillArticles can fetch all their
        // articles in as few IN queries as possible; the ArrayMap key set removes duplicate codes.
        final ArrayMap<String, ArticleBean> _collectionArticle = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticle.put(_tmpKey, null);
          }
        }
        // Rewinds to before the first row. The collection pass above left the cursor after the
        // last row, and without this step the second pass would see no rows.
        _cursor.moveToPosition(-1);
        // Must run after the collection pass and before any pairing is built, because the pairing
        // reads each article from _collectionArticle.
        fillArticles(_collectionArticle);
        final ResourceBeanManager.ResourceArticleShip _result;
        // Only the first row is used; if the query returned several rows with the same code, the
        // rest are ignored.
        if (_cursor.moveToFirst()) {
          final ResourceBean _resourceBean;
          // The bean is built unless every one of the 16 columns is NULL. In that case resource
          // stays null while the ResourceArticleShip wrapper is still returned.
          if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfOpenType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport) && _cursor.isNull(_cursorIndexOfRequestId))) {
            _resourceBean = new ResourceBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _resourceBean.setCode(_tmpCode);
            final int _tmpResourceType;
            _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
            _resourceBean.setResourceType(_tmpResourceType);
            final String _tmpBusinessType;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusinessType = null;
            } else {
              _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            }
            _resourceBean.setBusinessType(_tmpBusinessType);
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            _resourceBean.setContentType(_tmpContentType);
            final int _tmpOpenType;
            _tmpOpenType = _cursor.getInt(_cursorIndexOfOpenType);
            _resourceBean.setOpenType(_tmpOpenType);
            final int _tmpDisplayType;
            _tmpDisplayType = _cursor.getInt(_cursorIndexOfDisplayType);
            _resourceBean.setDisplayType(_tmpDisplayType);
            final int _tmpDisplayAction;
            _tmpDisplayAction = _cursor.getInt(_cursorIndexOfDisplayAction);
            _resourceBean.setDisplayAction(_tmpDisplayAction);
            final String _tmpScm;
            if (_cursor.isNull(_cursorIndexOfScm)) {
              _tmpScm = null;
            } else {
              _tmpScm = _cursor.getString(_cursorIndexOfScm);
            }
            _resourceBean.setScm(_tmpScm);
            final String _tmpPcm;
            if (_cursor.isNull(_cursorIndexOfPcm)) {
              _tmpPcm = null;
            } else {
              _tmpPcm = _cursor.getString(_cursorIndexOfPcm);
            }
            _resourceBean.setPcm(_tmpPcm);
            final String _tmpSpm;
            if (_cursor.isNull(_cursorIndexOfSpm)) {
              _tmpSpm = null;
            } else {
              _tmpSpm = _cursor.getString(_cursorIndexOfSpm);
            }
            _resourceBean.setSpm(_tmpSpm);
            final boolean _tmpHaveRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHaveRead);
            // Turns the stored integer back into a boolean: 0 reads as false and any other value
            // as true.
            _tmpHaveRead = _tmp != 0;
            _resourceBean.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastSee);
            _tmpIsLastSee = _tmp_1 != 0;
            _resourceBean.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowDivider);
            _tmpShouldShowDivider = _tmp_2 != 0;
            _resourceBean.shouldShowDivider = _tmpShouldShowDivider;
            final long _tmpStoreTime;
            _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
            _resourceBean.setStoreTime(_tmpStoreTime);
            final boolean _tmpIsReport;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsReport);
            _tmpIsReport = _tmp_3 != 0;
            _resourceBean.setReport(_tmpIsReport);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            _resourceBean.setRequestId(_tmpRequestId);
          } else {
            _resourceBean = null;
          }
          final ArticleBean _tmpArticleBean;
          // The article comes from the map that fillArticles filled, keyed by this row's code. It
          // is null when the code is null or no ArticleBean row has that code, so article can be
          // null while resource is not.
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticleBean = _collectionArticle.get(_tmpKey_1);
          } else {
            _tmpArticleBean = null;
          }
          final ResourceBeanManager.ResourceArticleShip _tmpObject = new ResourceBeanManager.ResourceArticleShip();
          _tmpObject.resource = _resourceBean;
          _tmpObject.article = _tmpArticleBean;
          _result = _tmpObject;
        } else {
          _result = null;
        }
        // Marks the read-only transaction as successful before returning. The finally blocks then
        // close the cursor, release the query, and end the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction even if reading throws; an unmarked transaction is rolled back, which
      // has no effect for a read.
      __db.endTransaction();
    }
  }

  // Returns every ResourceBean row paired with its article, in whatever order SQLite yields them,
  // since the query has no ORDER BY.
  @Override
  public List<ResourceBeanManager.ResourceArticleShip> findAll() {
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
        final ArrayMap<String, ArticleBean> _collectionArticle = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticle.put(_tmpKey, null);
          }
        }
        // Rewinds so the mapping loop below starts from the first row again after the
        // code-collection pass.
        _cursor.moveToPosition(-1);
        fillArticles(_collectionArticle);
        // Sized from the row count, since exactly one ResourceArticleShip is added per row,
        // including rows whose resource or article ends up null.
        final List<ResourceBeanManager.ResourceArticleShip> _result = new ArrayList<ResourceBeanManager.ResourceArticleShip>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ResourceBean _resourceBean;
          if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfOpenType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport) && _cursor.isNull(_cursorIndexOfRequestId))) {
            _resourceBean = new ResourceBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _resourceBean.setCode(_tmpCode);
            final int _tmpResourceType;
            _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
            _resourceBean.setResourceType(_tmpResourceType);
            final String _tmpBusinessType;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusinessType = null;
            } else {
              _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            }
            _resourceBean.setBusinessType(_tmpBusinessType);
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            _resourceBean.setContentType(_tmpContentType);
            final int _tmpOpenType;
            _tmpOpenType = _cursor.getInt(_cursorIndexOfOpenType);
            _resourceBean.setOpenType(_tmpOpenType);
            final int _tmpDisplayType;
            _tmpDisplayType = _cursor.getInt(_cursorIndexOfDisplayType);
            _resourceBean.setDisplayType(_tmpDisplayType);
            final int _tmpDisplayAction;
            _tmpDisplayAction = _cursor.getInt(_cursorIndexOfDisplayAction);
            _resourceBean.setDisplayAction(_tmpDisplayAction);
            final String _tmpScm;
            if (_cursor.isNull(_cursorIndexOfScm)) {
              _tmpScm = null;
            } else {
              _tmpScm = _cursor.getString(_cursorIndexOfScm);
            }
            _resourceBean.setScm(_tmpScm);
            final String _tmpPcm;
            if (_cursor.isNull(_cursorIndexOfPcm)) {
              _tmpPcm = null;
            } else {
              _tmpPcm = _cursor.getString(_cursorIndexOfPcm);
            }
            _resourceBean.setPcm(_tmpPcm);
            final String _tmpSpm;
            if (_cursor.isNull(_cursorIndexOfSpm)) {
              _tmpSpm = null;
            } else {
              _tmpSpm = _cursor.getString(_cursorIndexOfSpm);
            }
            _resourceBean.setSpm(_tmpSpm);
            final boolean _tmpHaveRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHaveRead);
            _tmpHaveRead = _tmp != 0;
            _resourceBean.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastSee);
            _tmpIsLastSee = _tmp_1 != 0;
            _resourceBean.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowDivider);
            _tmpShouldShowDivider = _tmp_2 != 0;
            _resourceBean.shouldShowDivider = _tmpShouldShowDivider;
            final long _tmpStoreTime;
            _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
            _resourceBean.setStoreTime(_tmpStoreTime);
            final boolean _tmpIsReport;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsReport);
            _tmpIsReport = _tmp_3 != 0;
            _resourceBean.setReport(_tmpIsReport);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            _resourceBean.setRequestId(_tmpRequestId);
          } else {
            _resourceBean = null;
          }
          final ArticleBean _tmpArticleBean;
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticleBean = _collectionArticle.get(_tmpKey_1);
          } else {
            _tmpArticleBean = null;
          }
          final ResourceBeanManager.ResourceArticleShip _item = new ResourceBeanManager.ResourceArticleShip();
          _item.resource = _resourceBean;
          _item.article = _tmpArticleBean;
          // Rows that share a code get the same ArticleBean instance from the map, not separate
          // copies.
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

  // Returns up to size rows whose spm equals newsChannelCode, newest storeTime first. For size 20
  // with 35 matching rows, the 20 newest come back. A negative size means no upper bound in
  // SQLite, and a null channel code matches nothing.
  @Override
  public List<ResourceBeanManager.ResourceArticleShip> findByChannel(final String newsChannelCode, final int size) {
    final String _sql = "SELECT * FROM ResourceBean WHERE spm = ? ORDER BY storeTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (newsChannelCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newsChannelCode);
    }
    _argIndex = 2;
    // size is bound as the second parameter, the LIMIT, after the spm value at index 1; the
    // indexes follow the order of the ? marks in the SQL.
    _statement.bindLong(_argIndex, size);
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
        final ArrayMap<String, ArticleBean> _collectionArticle = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticle.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        fillArticles(_collectionArticle);
        // The list is built in the cursor's row order, so the storeTime DESC ordering from SQL
        // carries over unchanged into the result.
        final List<ResourceBeanManager.ResourceArticleShip> _result = new ArrayList<ResourceBeanManager.ResourceArticleShip>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ResourceBean _resourceBean;
          if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfOpenType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport) && _cursor.isNull(_cursorIndexOfRequestId))) {
            _resourceBean = new ResourceBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _resourceBean.setCode(_tmpCode);
            final int _tmpResourceType;
            _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
            _resourceBean.setResourceType(_tmpResourceType);
            final String _tmpBusinessType;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusinessType = null;
            } else {
              _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            }
            _resourceBean.setBusinessType(_tmpBusinessType);
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            _resourceBean.setContentType(_tmpContentType);
            final int _tmpOpenType;
            _tmpOpenType = _cursor.getInt(_cursorIndexOfOpenType);
            _resourceBean.setOpenType(_tmpOpenType);
            final int _tmpDisplayType;
            _tmpDisplayType = _cursor.getInt(_cursorIndexOfDisplayType);
            _resourceBean.setDisplayType(_tmpDisplayType);
            final int _tmpDisplayAction;
            _tmpDisplayAction = _cursor.getInt(_cursorIndexOfDisplayAction);
            _resourceBean.setDisplayAction(_tmpDisplayAction);
            final String _tmpScm;
            if (_cursor.isNull(_cursorIndexOfScm)) {
              _tmpScm = null;
            } else {
              _tmpScm = _cursor.getString(_cursorIndexOfScm);
            }
            _resourceBean.setScm(_tmpScm);
            final String _tmpPcm;
            if (_cursor.isNull(_cursorIndexOfPcm)) {
              _tmpPcm = null;
            } else {
              _tmpPcm = _cursor.getString(_cursorIndexOfPcm);
            }
            _resourceBean.setPcm(_tmpPcm);
            final String _tmpSpm;
            if (_cursor.isNull(_cursorIndexOfSpm)) {
              _tmpSpm = null;
            } else {
              _tmpSpm = _cursor.getString(_cursorIndexOfSpm);
            }
            _resourceBean.setSpm(_tmpSpm);
            final boolean _tmpHaveRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHaveRead);
            _tmpHaveRead = _tmp != 0;
            _resourceBean.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastSee);
            _tmpIsLastSee = _tmp_1 != 0;
            _resourceBean.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowDivider);
            _tmpShouldShowDivider = _tmp_2 != 0;
            _resourceBean.shouldShowDivider = _tmpShouldShowDivider;
            final long _tmpStoreTime;
            _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
            _resourceBean.setStoreTime(_tmpStoreTime);
            final boolean _tmpIsReport;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsReport);
            _tmpIsReport = _tmp_3 != 0;
            _resourceBean.setReport(_tmpIsReport);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            _resourceBean.setRequestId(_tmpRequestId);
          } else {
            _resourceBean = null;
          }
          final ArticleBean _tmpArticleBean;
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticleBean = _collectionArticle.get(_tmpKey_1);
          } else {
            _tmpArticleBean = null;
          }
          final ResourceBeanManager.ResourceArticleShip _item = new ResourceBeanManager.ResourceArticleShip();
          _item.resource = _resourceBean;
          _item.article = _tmpArticleBean;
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

  // Returns the codes of the size rows with the smallest storeTime, oldest first. For size 5 with
  // 12 rows, the 5 oldest codes come back, and fewer if the table holds fewer rows.
  @Override
  public List<String> findOldestCodes(final int size) {
    final String _sql = "SELECT code FROM ResourceBean ORDER BY storeTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the single code column is selected, so the loop reads column 0 directly without
      // looking up any column index.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          // A row with a NULL code still adds an entry, as null, so the list size always equals
          // the number of rows returned.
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

  // Pages through rows with the given read flag, newest storeTime first. For size 10 and offset
  // 20, it skips the first 20 matches and returns the next 10, the 21st to the 30th.
  @Override
  public List<ResourceBeanManager.ResourceArticleShip> findReadPage(final boolean isRead, final int size,
      final int offset) {
    final String _sql = "SELECT * FROM ResourceBean WHERE haveRead = ? ORDER BY storeTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 to match how the insert adapter stores haveRead. A row stored
    // with some other non-zero value would read back as true but not match here.
    _tmp = isRead ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    _argIndex = 3;
    // The parameter order matches the SQL: haveRead at 1, LIMIT at 2, OFFSET at 3. An offset at or
    // past the number of matches gives an empty list.
    _statement.bindLong(_argIndex, offset);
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
        final ArrayMap<String, ArticleBean> _collectionArticle = new ArrayMap<String, ArticleBean>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            _collectionArticle.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        fillArticles(_collectionArticle);
        final List<ResourceBeanManager.ResourceArticleShip> _result = new ArrayList<ResourceBeanManager.ResourceArticleShip>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ResourceBean _resourceBean;
          if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfResourceType) && _cursor.isNull(_cursorIndexOfBusinessType) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfOpenType) && _cursor.isNull(_cursorIndexOfDisplayType) && _cursor.isNull(_cursorIndexOfDisplayAction) && _cursor.isNull(_cursorIndexOfScm) && _cursor.isNull(_cursorIndexOfPcm) && _cursor.isNull(_cursorIndexOfSpm) && _cursor.isNull(_cursorIndexOfHaveRead) && _cursor.isNull(_cursorIndexOfIsLastSee) && _cursor.isNull(_cursorIndexOfShouldShowDivider) && _cursor.isNull(_cursorIndexOfStoreTime) && _cursor.isNull(_cursorIndexOfIsReport) && _cursor.isNull(_cursorIndexOfRequestId))) {
            _resourceBean = new ResourceBean();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _resourceBean.setCode(_tmpCode);
            final int _tmpResourceType;
            _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
            _resourceBean.setResourceType(_tmpResourceType);
            final String _tmpBusinessType;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusinessType = null;
            } else {
              _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            }
            _resourceBean.setBusinessType(_tmpBusinessType);
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            _resourceBean.setContentType(_tmpContentType);
            final int _tmpOpenType;
            _tmpOpenType = _cursor.getInt(_cursorIndexOfOpenType);
            _resourceBean.setOpenType(_tmpOpenType);
            final int _tmpDisplayType;
            _tmpDisplayType = _cursor.getInt(_cursorIndexOfDisplayType);
            _resourceBean.setDisplayType(_tmpDisplayType);
            final int _tmpDisplayAction;
            _tmpDisplayAction = _cursor.getInt(_cursorIndexOfDisplayAction);
            _resourceBean.setDisplayAction(_tmpDisplayAction);
            final String _tmpScm;
            if (_cursor.isNull(_cursorIndexOfScm)) {
              _tmpScm = null;
            } else {
              _tmpScm = _cursor.getString(_cursorIndexOfScm);
            }
            _resourceBean.setScm(_tmpScm);
            final String _tmpPcm;
            if (_cursor.isNull(_cursorIndexOfPcm)) {
              _tmpPcm = null;
            } else {
              _tmpPcm = _cursor.getString(_cursorIndexOfPcm);
            }
            _resourceBean.setPcm(_tmpPcm);
            final String _tmpSpm;
            if (_cursor.isNull(_cursorIndexOfSpm)) {
              _tmpSpm = null;
            } else {
              _tmpSpm = _cursor.getString(_cursorIndexOfSpm);
            }
            _resourceBean.setSpm(_tmpSpm);
            final boolean _tmpHaveRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHaveRead);
            _tmpHaveRead = _tmp_1 != 0;
            _resourceBean.setHaveRead(_tmpHaveRead);
            final boolean _tmpIsLastSee;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLastSee);
            _tmpIsLastSee = _tmp_2 != 0;
            _resourceBean.setLastSee(_tmpIsLastSee);
            final boolean _tmpShouldShowDivider;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldShowDivider);
            _tmpShouldShowDivider = _tmp_3 != 0;
            _resourceBean.shouldShowDivider = _tmpShouldShowDivider;
            final long _tmpStoreTime;
            _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
            _resourceBean.setStoreTime(_tmpStoreTime);
            final boolean _tmpIsReport;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReport);
            _tmpIsReport = _tmp_4 != 0;
            _resourceBean.setReport(_tmpIsReport);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            _resourceBean.setRequestId(_tmpRequestId);
          } else {
            _resourceBean = null;
          }
          final ArticleBean _tmpArticleBean;
          if (!_cursor.isNull(_cursorIndexOfCode)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCode);
            _tmpArticleBean = _collectionArticle.get(_tmpKey_1);
          } else {
            _tmpArticleBean = null;
          }
          final ResourceBeanManager.ResourceArticleShip _item = new ResourceBeanManager.ResourceArticleShip();
          _item.resource = _resourceBean;
          _item.article = _tmpArticleBean;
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

  // Writes one bean through the OR REPLACE adapter, so a bean that clashes with an existing row on
  // a key replaces that row instead of failing.
  @Override
  public void insert(final ResourceBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list inside one transaction. If any row fails, endTransaction runs without
  // the success mark and none of the list is kept.
  @Override
  public void insertAll(final List<ResourceBean> resourceBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled insert for each element, binding it through the bind
      // method above, so rows are written in list order.
      __insertionAdapterOfResourceBean.insert(resourceBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
