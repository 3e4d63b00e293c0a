/*
 * Opens the SQLite database that holds the single table menu_table and hands out the DAO that
 * reads and writes it. createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite
 * helper, so opening the file runs the delegate: it creates the tables on first use, drops them on
 * a destructive migration, records the open database and starts change tracking, and checks the
 * live schema against the expected one. clearAllTables empties menu_table inside a transaction and
 * then compacts the file. getMenuDao builds one MenuDao_Impl lazily and returns that same instance
 * on every later call.
 */
package com.Bralenor.database.menuroom;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DatabaseWrapperRoom_Impl extends DatabaseWrapperRoom {
  /**
   * Volatile, so a DAO assigned inside the synchronized block in getMenuDao is visible to threads
   * that read the field without taking the lock.
   */
  private volatile MenuEntityDao _menuDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1, and the first string passed after the delegate is the
    // identity hash that RoomOpenHelper compares with the one stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `menu_item` TEXT, `product_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the same identity hash that is passed to RoomOpenHelper below, so a later
        // open can tell whether the stored schema matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8860755a86eb51e8f2d1085d4512e5ef')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only menu_table is dropped; room_master_table survives. Registered callbacks are then
        // told that data was lost.
        _db.execSQL("DROP TABLE IF EXISTS `menu_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the database and sets up invalidation tracking before any user callback's onOpen
        // runs, so those callbacks see a fully opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step, removing full-text-search sync triggers so that they
        // cannot fire while tables are being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema: id is a non-null INTEGER at primary-key position 1, and menu_item
        // and product_id are nullable TEXT columns outside the key, with no foreign keys and no
        // indices.
        final HashMap<String, TableInfo.Column> _columnsMenuTable = new HashMap<String, TableInfo.Column>(3);
        _columnsMenuTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMenuTable.put("menu_item", new TableInfo.Column("menu_item", "TEXT", false, 0, null, 1));
        _columnsMenuTable.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuTable = new TableInfo("menu_table", _columnsMenuTable, _foreignKeysMenuTable, _indicesMenuTable);
        final TableInfo _existingMenuTable = TableInfo.read(_db, "menu_table");
        // Any difference, such as an extra column, a changed type or an added index, makes
        // validation fail, and the message carries both the expected and the found table
        // description.
        if (!_infoMenuTable.equals(_existingMenuTable)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_table(com.Bralenor.database.menuroom.MenuEntity).\n"
                  + " Expected:\n" + _infoMenuTable + "\n"
                  + " Found:\n" + _existingMenuTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8860755a86eb51e8f2d1085d4512e5ef", "3372338d1577683f462aa6b0e0abaa44");
    // The RoomOpenHelper becomes the callback of the SQLite helper that the factory creates, so
    // the delegate methods above run when that helper opens the file named in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the delete and the VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `menu_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so that the checkpoint sees the committed delete. VACUUM cannot
      // run inside a transaction, so it is skipped while an enclosing transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so only menu_table is
    // watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "menu_table");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are defined, so the list is empty and the set returned below is
    // empty as well.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MenuDao_Impl reports an empty list, so this DAO needs no converters supplied from outside.
    _typeConvertersMap.put(MenuEntityDao.class, MenuDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MenuEntityDao getMenuDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each building one.
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }
}
