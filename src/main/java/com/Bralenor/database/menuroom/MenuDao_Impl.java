/*
 * Reads and writes rows of menu_table for Kotlin coroutine callers. The constructor prepares
 * reusable statements for insert-or-replace, delete by id and delete all. Each public method wraps
 * its database work in a Callable that is handed to CoroutinesRoom.execute, which runs it and
 * resumes $completion with its result. The menu_item column holds a MenuItemModel as text,
 * converted by the shared Converter when rows are written and when they are read.
 */
package com.Bralenor.database.menuroom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.Bralenor.models.MenuItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuEntityDao {
  // Database through which every statement, transaction and query of this DAO runs.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MenuEntity> __insertionAdapterOfMenuEntity;

  private final EntityDeletionOrUpdateAdapter<MenuEntity> __deletionAdapterOfMenuEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One instance is shared by the insert binding and by both readers, turning MenuItemModel into
  // the text stored in menu_item and back.
  private final Converter __converter = new Converter();

  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuEntity = new EntityInsertionAdapter<MenuEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id.
        // Any other id replaces the row with that id, because of OR REPLACE; for example, an
        // entity with id 3 overwrites row 3.
        return "INSERT OR REPLACE INTO `menu_table` (`id`,`menu_item`,`product_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MenuEntity entity) {
        statement.bindLong(1, entity.getId());
        // A null text result from the converter is stored as SQL NULL, which the column allows.
        final String _tmp = __converter.toJsonString(entity.getMenuItemBody());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // product_id is nullable, so a null value binds NULL instead of throwing.
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductId());
        }
      }
    };
    this.__deletionAdapterOfMenuEntity = new EntityDeletionOrUpdateAdapter<MenuEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `menu_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MenuEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row. The statement is compiled once and reused through acquire and release
        // in deleteAll.
        final String _query = "DELETE FROM menu_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<MenuEntity> list, Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the callable in a transaction context, and the
    // callable also opens an explicit transaction of its own.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written between beginTransaction() and setTransactionSuccessful(). endTransaction() sits in finally, so it runs even
          // when a row fails.
          __insertionAdapterOfMenuEntity.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement is returned even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findByProductId(String id, Continuation<? super MenuEntity> $completion) {
    final String _sql = "SELECT * FROM menu_table WHERE product_id = ? LIMIT 1";
    // Reserves 1 bind slot for product_id. The query object is returned to its pool in the finally
    // block of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and in SQL "product_id = NULL" matches no row, so the result is null
    // even when rows have a null product_id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag means no transaction is used; the cancellation signal lets a cancelled
    // coroutine abort the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MenuEntity>() {
      @Override
      public MenuEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws when a column is missing, so a renamed column fails loudly instead of reading
          // the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMenuItem = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final MenuEntity _result;
          // With LIMIT 1 only the first matching row is read; when no row matches, the result is
          // null rather than an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final MenuItemModel _tmpMenuItemBody;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMenuItem)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMenuItem);
            }
            // A NULL column reaches the converter as null; the resulting model is whatever the
            // converter returns for null.
            _tmpMenuItemBody = __converter.fromJsonString(_tmp);
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            _result = new MenuEntity(_tmpId,_tmpMenuItemBody,_tmpProductId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping throws, so neither
          // leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findAll(Continuation<? super List<MenuEntity>> $completion) {
    final String _sql = "SELECT * FROM menu_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MenuEntity>>() {
      @Override
      public List<MenuEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMenuItem = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          // The list is sized to the row count up front. An empty table gives an empty list, not
          // null.
          final List<MenuEntity> _result = new ArrayList<MenuEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MenuEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final MenuItemModel _tmpMenuItemBody;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMenuItem)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMenuItem);
            }
            _tmpMenuItemBody = __converter.fromJsonString(_tmp);
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            _item = new MenuEntity(_tmpId,_tmpMenuItemBody,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // The empty list tells the database that this DAO needs no converters supplied from outside.
    return Collections.emptyList();
  }
}
