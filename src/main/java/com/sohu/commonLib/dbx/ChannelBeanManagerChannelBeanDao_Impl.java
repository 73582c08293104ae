package com.sohu.commonLib.dbx;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.dbx.ChannelBeanManager.ChannelBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed data access for the ChannelBean table, keyed by defSpm. Rows come back in insertion
 * order, which is the order the server listed the channels.
 */
public final class ChannelBeanManagerChannelBeanDao_Impl extends ChannelBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelBean> __insertionAdapterOfChannelBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelBeanManagerChannelBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelBean = new EntityInsertionAdapter<ChannelBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ChannelBean` (`defSpm`,`recSpm`,`name`,`type`,`range`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelBean value) {
        // defSpm and recSpm are NOT NULL columns, so a missing value is stored as an empty string.
        stmt.bindString(1, value.getDefSpm() == null ? "" : value.getDefSpm());
        stmt.bindString(2, value.getRecSpm() == null ? "" : value.getRecSpm());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getRange());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ChannelBean";
      }
    };
  }

  @Override
  public void save(final List<ChannelBean> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelBean.insert(channels);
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

  @Override
  public List<ChannelBean> findAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChannelBean ORDER BY rowid", 0);
    return query(_statement);
  }

  @Override
  public List<ChannelBean> findByType(final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChannelBean WHERE type = ? ORDER BY rowid", 1);
    _statement.bindLong(1, type);
    return query(_statement);
  }

  private List<ChannelBean> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDefSpm = CursorUtil.getColumnIndexOrThrow(_cursor, "defSpm");
      final int _cursorIndexOfRecSpm = CursorUtil.getColumnIndexOrThrow(_cursor, "recSpm");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
      final List<ChannelBean> _result = new ArrayList<ChannelBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelBean _item = new ChannelBean();
        _item.setDefSpm(_cursor.getString(_cursorIndexOfDefSpm));
        _item.setRecSpm(_cursor.getString(_cursorIndexOfRecSpm));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRange(_cursor.getInt(_cursorIndexOfRange));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
