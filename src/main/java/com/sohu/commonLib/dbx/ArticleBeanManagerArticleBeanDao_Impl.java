package com.sohu.commonLib.dbx;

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
import com.sohu.commonLib.dbx.ArticleBeanManager.ArticleBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed data access for the ArticleBean table, keyed by code. Nested beans are stored as
 * JSON through InfoNewsConverters.
 */
public final class ArticleBeanManagerArticleBeanDao_Impl extends ArticleBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleBean> __insertionAdapterOfArticleBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArticleBeanManagerArticleBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleBean = new EntityInsertionAdapter<ArticleBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ArticleBean` (`code`,`title`,`url`,`cover`,`brief`,`publishTime`,`authorInfo`,`videoInfo`,`shareInfo`,`storeTime`,`originalSource`,`images`,`id`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleBean value) {
        // code is the NOT NULL primary key, so a missing code is stored as an empty string.
        stmt.bindString(1, value.getCode() == null ? "" : value.getCode());
        bindString(stmt, 2, value.getTitle());
        bindString(stmt, 3, value.getUrl());
        bindString(stmt, 4, value.getCover());
        bindString(stmt, 5, value.getBrief());
        stmt.bindLong(6, value.getPublishTime());
        bindString(stmt, 7, InfoNewsConverters.fromAuthorInfoBean(value.getAuthorInfo()));
        bindString(stmt, 8, InfoNewsConverters.fromVideoInfoBean(value.getVideoInfo()));
        bindString(stmt, 9, InfoNewsConverters.fromShareInfoBean(value.getShareInfo()));
        stmt.bindLong(10, value.getStoreTime());
        bindString(stmt, 11, value.getOriginalSource());
        bindString(stmt, 12, InfoNewsConverters.fromImageBeans(value.getImages()));
        bindString(stmt, 13, value.getId());
        bindString(stmt, 14, InfoNewsConverters.fromTag(value.getTag()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ArticleBean";
      }
    };
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void save(final ArticleBean info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleBean.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<ArticleBean> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleBean.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArticleBean find(final String code) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ArticleBean WHERE code = ?", 1);
    if (code == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, code);
    }
    final List<ArticleBean> _list = query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<ArticleBean> findAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM ArticleBean", 0));
  }

  @Override
  public List<ArticleBean> findSortDescByTime(final int count) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ArticleBean ORDER BY storeTime DESC LIMIT ?", 1);
    _statement.bindLong(1, count);
    return query(_statement);
  }

  @Override
  public void deleteByCodes(final List<String> codes) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ArticleBean WHERE code IN (");
    StringUtil.appendPlaceholders(_stringBuilder, codes.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : codes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  private List<ArticleBean> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfOriginalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSource");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final List<ArticleBean> _result = new ArrayList<ArticleBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ArticleBean _item = new ArticleBean();
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setBrief(_cursor.getString(_cursorIndexOfBrief));
        _item.setPublishTime(_cursor.getLong(_cursorIndexOfPublishTime));
        _item.setAuthorInfo(InfoNewsConverters.fromAuthorStr(_cursor.getString(_cursorIndexOfAuthorInfo)));
        _item.setVideoInfo(InfoNewsConverters.fromVideoStr(_cursor.getString(_cursorIndexOfVideoInfo)));
        _item.setShareInfo(InfoNewsConverters.fromShareInfoBeanStr(_cursor.getString(_cursorIndexOfShareInfo)));
        _item.setStoreTime(_cursor.getLong(_cursorIndexOfStoreTime));
        _item.setOriginalSource(_cursor.getString(_cursorIndexOfOriginalSource));
        _item.setImages(InfoNewsConverters.fromImagesStr(_cursor.getString(_cursorIndexOfImages)));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTag(InfoNewsConverters.fromTagStr(_cursor.getString(_cursorIndexOfTag)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
