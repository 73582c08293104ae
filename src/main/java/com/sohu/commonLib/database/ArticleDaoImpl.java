/*
 * Stores article records in the ArticleBean table through Room's statement API, turning each
 * ArticleBean into thirteen column values and back. Plain text and number fields map straight to
 * columns. Author, video, share, image-list and tag values are stored as JSON text, converted by
 * BeanJson in both directions. Writes go through one insertion adapter and one reusable delete
 * statement, both built in the constructor. Reads build a pooled query, open a cursor, copy each
 * row into a fresh bean and release everything in finally blocks. Every method, reads included,
 * does its work between beginTransaction and endTransaction and marks success only after that work
 * finishes without throwing.
 */
package com.sohu.commonLib.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sohu.commonLib.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for articles; every call uses the one RoomDatabase passed to the constructor, so all
 * methods share its connection and transaction state.
 */
public final class ArticleDaoImpl extends ArticleDbHelper.ArticleDao {
  /**
   * Database handle used for every transaction, query and statement compile in this class.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor; inserts one bean or a whole list using the upsert SQL below.
   */
  private final EntityInsertionAdapter<ArticleBean> insertionAdapter;

  /**
   * Compiled delete-all statement that Room hands out through acquire and takes back through
   * release, so clearArticles calls can reuse it.
   */
  private final SharedSQLiteStatement deleteStatement;

  public ArticleDaoImpl(RoomDatabase database) {
    this.database = database;
    // The adapter compiles createQuery once and calls bind for each entity before executing it.
    this.insertionAdapter = new EntityInsertionAdapter<ArticleBean>(database) {
      @Override
      public String createQuery() {
        // Thirteen columns and thirteen placeholders; this order fixes bind positions 1 to 13 in
        // bind, so adding or moving a column means changing both places. OR REPLACE makes a row
        // that clashes with an existing one on a primary or unique key replace it instead of
        // failing.
        return "INSERT OR REPLACE INTO `ArticleBean` (`code`,`title`,`url`,`cover`,`brief`,`publishTime`,`authorInfo`,`videoInfo`,`shareInfo`,`storeTime`,`images`,`id`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleBean value) {
        // Each nullable string is bound as NULL instead of passing null to bindString; the same
        // pattern repeats for every text column.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getBrief() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrief());
        }
        // publishTime is bound as a plain long, so this column is never written as NULL.
        stmt.bindLong(6, value.getPublishTime());
        final String _tmp;
        // Nested author data is stored as JSON text. If the converter returns null the column gets
        // NULL, and the read methods turn it back with authorFromJson.
        _tmp = BeanJson.authorToJson(value.getAuthorInfo());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = BeanJson.videoToJson(value.getVideoInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = BeanJson.shareToJson(value.getShareInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // storeTime is also a primitive long; getArticlesByPage sorts on this column.
        stmt.bindLong(10, value.getStoreTime());
        final String _tmp_3;
        // The whole image list is flattened into one JSON text value in column 11.
        _tmp_3 = BeanJson.imageListToJson(value.getImages());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // id is bound at position 12, after images, because that is its place in the column list.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
        final String _tmp_4;
        _tmp_4 = BeanJson.tagToJson(value.getTag());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
      }
    };
    // Deletes every article row; the SQL takes no arguments, so one compiled statement serves
    // every call.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleBean";
        return _query;
      }
    };
  }

  /**
   * Upserts one article in its own transaction. If insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back.
   */
  @Override
  public void saveArticle(final ArticleBean article) {
    // Room's guard against making a blocking call inside a suspending transaction; it runs before
    // beginTransaction, so the check happens before any transaction starts.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(article);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Upserts the whole list in a single transaction, so either every bean is written or, on an
   * exception, none is.
   */
  @Override
  public void saveArticles(final List<ArticleBean> articles) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(articles);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Empties the table. The statement is acquired before the transaction and released after
   * endTransaction in the finally block, so it goes back for reuse even when the delete throws.
   */
  @Override
  public void clearArticles() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Returns the article whose code equals the argument, or null when no row matches. A null code
   * binds SQL NULL, and code = NULL is never true in SQL, so a null argument always yields null.
   */
  @Override
  public ArticleBean getArticle(final String code) {
    final String _sql = "SELECT * FROM ArticleBean WHERE code = ?";
    // Pooled query object sized for one argument; it must be released, which the inner finally
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The cursor is opened inside the transaction, with no cancellation signal.
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // Column positions are looked up by name once. getColumnIndexOrThrow throws if the result
        // set lacks a column, so a renamed column fails here rather than reading the wrong data.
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
        final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final ArticleBean _result;
        // Only the first matching row is read; if several rows share the code, the rest are
        // ignored.
        if(_cursor.moveToFirst()) {
          _result = new ArticleBean();
          final String _tmpCode;
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
          _result.setCode(_tmpCode);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _result.setTitle(_tmpTitle);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _result.setUrl(_tmpUrl);
          final String _tmpCover;
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
          _result.setCover(_tmpCover);
          final String _tmpBrief;
          _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
          _result.setBrief(_tmpBrief);
          final long _tmpPublishTime;
          _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
          _result.setPublishTime(_tmpPublishTime);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfAuthorInfo);
          // JSON text from the column goes back through the matching BeanJson converter used in
          // bind, so each nested field round-trips the same way.
          _result.setAuthorInfo(BeanJson.authorFromJson(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfVideoInfo);
          _result.setVideoInfo(BeanJson.videoFromJson(_tmp_1));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfShareInfo);
          _result.setShareInfo(BeanJson.shareFromJson(_tmp_2));
          final long _tmpStoreTime;
          _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
          _result.setStoreTime(_tmpStoreTime);
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfImages);
          _result.setImages(BeanJson.imageListFromJson(_tmp_3));
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _result.setId(_tmpId);
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfTag);
          _result.setTag(BeanJson.tagFromJson(_tmp_4));
        } else {
          _result = null;
        }
        // Success is marked only after the whole row is copied. An exception while reading skips
        // this, and the outer finally ends the transaction without success.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Loads every row. There is no ORDER BY, so list order is whatever SQLite returns; an empty
   * table gives an empty list, never null.
   */
  @Override
  public List<ArticleBean> getAllArticles() {
    final String _sql = "SELECT * FROM ArticleBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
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
        final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        // The list is presized to the row count the cursor reports.
        final List<ArticleBean> _result = new ArrayList<ArticleBean>(_cursor.getCount());
        // Starting before the first row, moveToNext visits each row once and builds a new bean for
        // each.
        while(_cursor.moveToNext()) {
          final ArticleBean _item;
          _item = new ArticleBean();
          final String _tmpCode;
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
          _item.setCode(_tmpCode);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _item.setTitle(_tmpTitle);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _item.setUrl(_tmpUrl);
          final String _tmpCover;
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
          _item.setCover(_tmpCover);
          final String _tmpBrief;
          _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
          _item.setBrief(_tmpBrief);
          final long _tmpPublishTime;
          _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
          _item.setPublishTime(_tmpPublishTime);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfAuthorInfo);
          _item.setAuthorInfo(BeanJson.authorFromJson(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfVideoInfo);
          _item.setVideoInfo(BeanJson.videoFromJson(_tmp_1));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfShareInfo);
          _item.setShareInfo(BeanJson.shareFromJson(_tmp_2));
          final long _tmpStoreTime;
          _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
          _item.setStoreTime(_tmpStoreTime);
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfImages);
          _item.setImages(BeanJson.imageListFromJson(_tmp_3));
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfTag);
          _item.setTag(BeanJson.tagFromJson(_tmp_4));
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns at most limit articles, newest storeTime first. For limit 20 on a table of 50 rows,
   * the 20 rows with the largest storeTime come back. There is no offset argument, so a larger
   * limit returns a longer run from the newest end.
   */
  @Override
  public List<ArticleBean> getArticlesByPage(final int limit) {
    final String _sql = "SELECT * FROM ArticleBean ORDER BY storeTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit is bound as a long. SQLite treats a negative LIMIT as no upper bound and a zero LIMIT
    // as no rows.
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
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
        final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final List<ArticleBean> _result = new ArrayList<ArticleBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ArticleBean _item;
          _item = new ArticleBean();
          final String _tmpCode;
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
          _item.setCode(_tmpCode);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _item.setTitle(_tmpTitle);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _item.setUrl(_tmpUrl);
          final String _tmpCover;
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
          _item.setCover(_tmpCover);
          final String _tmpBrief;
          _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
          _item.setBrief(_tmpBrief);
          final long _tmpPublishTime;
          _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
          _item.setPublishTime(_tmpPublishTime);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfAuthorInfo);
          _item.setAuthorInfo(BeanJson.authorFromJson(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfVideoInfo);
          _item.setVideoInfo(BeanJson.videoFromJson(_tmp_1));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfShareInfo);
          _item.setShareInfo(BeanJson.shareFromJson(_tmp_2));
          final long _tmpStoreTime;
          _tmpStoreTime = _cursor.getLong(_cursorIndexOfStoreTime);
          _item.setStoreTime(_tmpStoreTime);
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfImages);
          _item.setImages(BeanJson.imageListFromJson(_tmp_3));
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfTag);
          _item.setTag(BeanJson.tagFromJson(_tmp_4));
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes every row whose code is in the list, building the IN clause with one placeholder per
   * element. For codes ["a","b"] the SQL becomes DELETE FROM ArticleBean  WHERE code IN ( ?,? ),
   * with "a" at position 1 and "b" at position 2.
   */
  @Override
  public void deleteArticles(final List<String> codes) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ArticleBean  WHERE code IN ( ");
    // codes must be non-null, since size is called on it directly.
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" )");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled from the built SQL on each call, because the placeholder count
    // depends on the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : codes) {
      // A null element binds NULL, which matches no row under IN.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Positions start at 1 and advance once per element, which keeps them in step with the
      // placeholders.
      _argIndex++;
    }
    // Binding happens before the transaction starts; only the execution runs inside it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
