/*
 * Stores channel records in the ChannelBean table through Room, mapping three text fields and two
 * int fields, type and range, to five columns. Writes use an upsert adapter and a reusable
 * delete-all statement, both built in the constructor, and each write runs in its own transaction.
 * The two reads, all rows and rows of one type, open a cursor with no transaction. They copy each
 * row into a new ChannelBean and release the cursor and query in finally blocks. ChannelDbFacade
 * calls these operations through the abstract ChannelDao type.
 */
package com.sohu.commonLib.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sohu.commonLib.bean.ChannelBean;

import java.util.ArrayList;
import java.util.List;

public final class ChannelDaoImpl extends ChannelDbFacade.ChannelDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChannelBean> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public ChannelDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ChannelBean>(database) {
      @Override
      public String createQuery() {
        // Column order fixes bind positions 1 to 5. OR REPLACE overwrites a row that clashes with
        // an existing one on a primary or unique key.
        return "INSERT OR REPLACE INTO `ChannelBean` (`defSpm`,`recSpm`,`name`,`type`,`range`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelBean value) {
        // Missing strings are bound as NULL rather than passed to bindString.
        if (value.getDefSpm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDefSpm());
        }
        if (value.getRecSpm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecSpm());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // type and range are ints widened to long for binding; the reads turn them back with
        // getInt.
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getRange());
      }
    };
    // Shared delete-all statement, acquired and released around each deleteAll call.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChannelBean";
        return _query;
      }
    };
  }

  /**
   * Upserts one channel. If insert throws, setTransactionSuccessful is skipped, so endTransaction
   * rolls back.
   */
  @Override
  public void insert(final ChannelBean bean) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(bean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * All beans are written in one transaction, so a failure partway through leaves none of them
   * stored.
   */
  @Override
  public void insertAll(final List<ChannelBean> beans) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(beans);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Release sits in the finally block after endTransaction, so the shared statement is returned
   * even if the delete throws.
   */
  @Override
  public void deleteAll() {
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
   * Returns every channel row, or an empty list for an empty table. Unlike the article reads, this
   * query runs outside a transaction.
   */
  @Override
  public List<ChannelBean> getAll() {
    final String _sql = "SELECT * FROM ChannelBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing from the result.
      final int _cursorIndexOfDefSpm = CursorUtil.getColumnIndexOrThrow(_cursor, "defSpm");
      final int _cursorIndexOfRecSpm = CursorUtil.getColumnIndexOrThrow(_cursor, "recSpm");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
      final List<ChannelBean> _result = new ArrayList<ChannelBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelBean _item;
        _item = new ChannelBean();
        final String _tmpDefSpm;
        _tmpDefSpm = _cursor.getString(_cursorIndexOfDefSpm);
        _item.setDefSpm(_tmpDefSpm);
        final String _tmpRecSpm;
        _tmpRecSpm = _cursor.getString(_cursorIndexOfRecSpm);
        _item.setRecSpm(_tmpRecSpm);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        // getInt reads the stored integer as an int, matching the int value that was written.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpRange;
        _tmpRange = _cursor.getInt(_cursorIndexOfRange);
        _item.setRange(_tmpRange);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the channels whose type equals the argument. For type 1 only rows stored with type 1
   * come back; a type with no rows gives an empty list.
   */
  @Override
  public List<ChannelBean> getByType(final int type) {
    final String _sql = "SELECT * FROM ChannelBean WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long at the single placeholder.
    _statement.bindLong(_argIndex, type);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDefSpm = CursorUtil.getColumnIndexOrThrow(_cursor, "defSpm");
      final int _cursorIndexOfRecSpm = CursorUtil.getColumnIndexOrThrow(_cursor, "recSpm");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
      final List<ChannelBean> _result = new ArrayList<ChannelBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelBean _item;
        _item = new ChannelBean();
        final String _tmpDefSpm;
        _tmpDefSpm = _cursor.getString(_cursorIndexOfDefSpm);
        _item.setDefSpm(_tmpDefSpm);
        final String _tmpRecSpm;
        _tmpRecSpm = _cursor.getString(_cursorIndexOfRecSpm);
        _item.setRecSpm(_tmpRecSpm);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpRange;
        _tmpRange = _cursor.getInt(_cursorIndexOfRange);
        _item.setRange(_tmpRange);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are released even when copying a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
