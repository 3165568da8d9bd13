/*
 * Defines the concrete Room database that holds two tables, waterfall_results and
 * impression_details, and hands out one shared DAO. createOpenHelper wraps a RoomOpenHelper
 * delegate in a SupportSQLiteOpenHelper from the configured factory; the delegate creates, drops,
 * opens and validates the two tables. createInvalidationTracker watches the same two tables,
 * clearAllTables empties them, and getDao lazily builds a single XMediatorDaoImpl bound to this
 * database. The table names, column definitions and identity hash are repeated across these
 * methods, so a schema change must be made in all of them together.
 */
package com.drabenex.xmediator.core.infrastructure.room;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class XMediatorDatabase_Impl extends XMediatorDatabase {
  /**
   * Assigned only inside getDao's synchronized block; volatile so getDao's unlocked first read
   * sees an instance published by another thread.
   */
  public volatile XMediatorDaoImpl _dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's argument 5 is the schema version. The first string passed after the delegate
    // is the same identity hash that createAllTables writes into room_master_table, which
    // RoomOpenHelper compares against the stored value on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column here is NOT NULL and id is the autoincrement key, matching the TableInfo
        // expected in onValidateSchema; editing one side alone makes validation fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `waterfall_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ad_unit` TEXT NOT NULL, `ad_type` TEXT NOT NULL, `network` TEXT NOT NULL, `session_counter` INTEGER NOT NULL, `ecpm` REAL NOT NULL, `latency` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `impression_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ad_unit` TEXT NOT NULL, `session_counter` INTEGER NOT NULL, `time_to_show` INTEGER NOT NULL, `ad_type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and INSERT OR REPLACE keeps it a single row even if
        // table creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8076848e50679fe2826e679ee79c8698')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two data tables are dropped; room_master_table stays, and registered callbacks
        // are then told a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `waterfall_results`");
        db.execSQL("DROP TABLE IF EXISTS `impression_details`");
        // mCallbacks is null when no callbacks were registered, so every callback loop checks for
        // null first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker initialised on it before user
        // callbacks run, so those callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops any FTS sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because this schema has no FTS tables or views to rebuild after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape. In each Column, true means NOT NULL and the position argument
        // is 1 only for id, marking it as the sole primary key column, and 0 for all others.
        final HashMap<String, TableInfo.Column> _columnsWaterfallResults = new HashMap<String, TableInfo.Column>(8);
        _columnsWaterfallResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterfallResults.put("ad_unit", new TableInfo.Column("ad_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterfallResults.put("ad_type", new TableInfo.Column("ad_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterfallResults.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterfallResults.put("session_counter", new TableInfo.Column("session_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterfallResults.put("ecpm", new TableInfo.Column("ecpm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterfallResults.put("latency", new TableInfo.Column("latency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterfallResults.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterfallResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaterfallResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaterfallResults = new TableInfo("waterfall_results", _columnsWaterfallResults, _foreignKeysWaterfallResults, _indicesWaterfallResults);
        // TableInfo.read inspects the live schema. Any difference in columns, types, nullability
        // or keys returns an invalid result with both shapes in the message, and
        // impression_details is then never checked.
        final TableInfo _existingWaterfallResults = TableInfo.read(db, "waterfall_results");
        if (!_infoWaterfallResults.equals(_existingWaterfallResults)) {
          return new RoomOpenHelper.ValidationResult(false, "waterfall_results(com.drabenex.xmediator.core.infrastructure.room.WaterfallResultEntity).\n"
                  + " Expected:\n" + _infoWaterfallResults + "\n"
                  + " Found:\n" + _existingWaterfallResults);
        }
        final HashMap<String, TableInfo.Column> _columnsImpressionDetails = new HashMap<String, TableInfo.Column>(6);
        _columnsImpressionDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionDetails.put("ad_unit", new TableInfo.Column("ad_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionDetails.put("session_counter", new TableInfo.Column("session_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionDetails.put("time_to_show", new TableInfo.Column("time_to_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionDetails.put("ad_type", new TableInfo.Column("ad_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImpressionDetails.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImpressionDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImpressionDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImpressionDetails = new TableInfo("impression_details", _columnsImpressionDetails, _foreignKeysImpressionDetails, _indicesImpressionDetails);
        final TableInfo _existingImpressionDetails = TableInfo.read(db, "impression_details");
        if (!_infoImpressionDetails.equals(_existingImpressionDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "impression_details(com.drabenex.xmediator.core.infrastructure.room.ImpressionDetailsEntity).\n"
                  + " Expected:\n" + _infoImpressionDetails + "\n"
                  + " Found:\n" + _existingImpressionDetails);
        }
        // Reached only when both tables match their expected shapes exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8076848e50679fe2826e679ee79c8698", "3e0faaad785ea07a58f8a252743ea24c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; only the two
    // named tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "waterfall_results","impression_details");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the two tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `waterfall_results`");
      _db.execSQL("DELETE FROM `impression_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a delete failed. The checkpoint flushes the WAL, and VACUUM is skipped when
      // an outer transaction is still open, since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(XMediatorDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the database declares no auto-migration specs; getAutoMigrations likewise
    // returns no migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public XMediatorDao getDao() {
    // Double-checked locking: the fast path skips the lock once _dao is set, and the second check
    // under the lock stops two threads from each creating a DAO.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if(_dao == null) {
          _dao = new XMediatorDaoImpl(this);
        }
        return _dao;
      }
    }
  }
}
