/*
 * Provides the concrete Room database for rides, route points and in-app purchase data. It
 * creates, drops and checks four tables and hands out DAO implementations that are built only when
 * first asked for. Room calls createOpenDelegate when it opens the file. The delegate then creates
 * the tables on a fresh database, drops FTS sync triggers before migrations, starts the
 * invalidation tracker on open, and compares each live table with the columns it expects. The same
 * four table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a new table must be added to every one of those
 * lists.
 */
package com.fast.room.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.fast.room.database.DataAccessObjects.RideDao
import com.fast.room.database.DataAccessObjects.RideDao_Impl
import com.fast.room.database.DataAccessObjects.RouteDao
import com.fast.room.database.DataAccessObjects.RouteDao_Impl
import com.fast.room.database.DataAccessObjects.SkuDetailsDao
import com.fast.room.database.DataAccessObjects.SkuDetailsDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class speedometerDatabase_Impl : speedometerDatabase() {
  /**
   * Built on the first riderDao call and reused after that. Kotlin's default lazy mode is
   * synchronized, so two threads asking at once still get a single RideDao_Impl. It is handed this
   * database so its queries run on this database's connections.
   */
  private val _rideDao: Lazy<RideDao> = lazy {
    RideDao_Impl(this)
  }

  /**
   * Same lazy, single-instance rule as _rideDao, served by routeDao.
   */
  private val _routeDao: Lazy<RouteDao> = lazy {
    RouteDao_Impl(this)
  }

  /**
   * Same lazy, single-instance rule as _rideDao, served by inAppDao.
   */
  private val _skuDetailsDao: Lazy<SkuDetailsDao> = lazy {
    SkuDetailsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version. The two strings are identity hashes, and the first
    // one is also written into room_master_table by createAllTables. Any edit to the CREATE
    // statements must keep those hashes, the SQL and the expected columns in onValidateSchema in
    // step.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "7413c6a79ffda276e709498fb23099db", "03d6bf4c6d199e6cf66c864bd65ac107") {
      // Runs on a database that has no tables yet. IF NOT EXISTS makes a repeat call harmless. A
      // DEFAULT clause only applies when an insert leaves that column out. Rides.cloudId,
      // Rides.sync, Route.cloudId and every purchase column have no default, so inserts must
      // supply them.
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids and never reuse an id after a
        // row is deleted. Time, date, distance and duration are stored as TEXT, so any arithmetic
        // on them happens outside SQL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Rides` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT NOT NULL, `time` TEXT NOT NULL DEFAULT '00:00:00', `date` TEXT NOT NULL DEFAULT '00/00/00', `distance` TEXT NOT NULL DEFAULT '0.0', `start_latitude` REAL NOT NULL DEFAULT 0.0, `start_longitude` REAL NOT NULL DEFAULT 0.0, `start_address` TEXT NOT NULL DEFAULT '----', `end_latitude` REAL NOT NULL DEFAULT 0.0, `end_longitude` REAL NOT NULL DEFAULT 0.0, `end_address` TEXT NOT NULL DEFAULT '----', `current_speed` REAL NOT NULL DEFAULT 0.0, `max_speed` REAL NOT NULL DEFAULT 0.0, `average_speed` REAL NOT NULL DEFAULT 0.0, `satellitesFound` INTEGER NOT NULL DEFAULT 0, `satellitesConnected` INTEGER NOT NULL DEFAULT 0, `Altitude` INTEGER NOT NULL DEFAULT 0, `duration` TEXT NOT NULL DEFAULT '00:00:00', `status` INTEGER NOT NULL DEFAULT 0, `cloudId` INTEGER NOT NULL, `sync` INTEGER NOT NULL)")
        // Route rows have their own routeId key. Their id column defaults to 0 and has no foreign
        // key constraint, so SQLite neither checks it against Rides.id nor cascades deletes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Route` (`routeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL DEFAULT 0, `cloudId` INTEGER NOT NULL, `latitude` REAL NOT NULL DEFAULT 0.0, `longitude` REAL NOT NULL DEFAULT 0.0)")
        // Keyed by the sku text, so a second row with the same sku conflicts with the first. title
        // and description are the only nullable columns in any of the four tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `InApp_Detail` (`sku` TEXT NOT NULL, `canPurchase` INTEGER NOT NULL, `originalJson` TEXT NOT NULL, `productId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `isSubscription` INTEGER NOT NULL, `offerTag` TEXT NOT NULL, `offerToken` TEXT NOT NULL, `type` TEXT NOT NULL, `haveTrialPeriod` INTEGER NOT NULL, PRIMARY KEY(`sku`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `InAppOffers` (`offersId` TEXT NOT NULL, `offerToken` TEXT NOT NULL, `sku` TEXT NOT NULL, `formattedPrice` TEXT NOT NULL, `billingPeriod` TEXT NOT NULL, `priceCurrencyCode` TEXT NOT NULL, `priceAmountMicros` INTEGER NOT NULL, `convertedBillingAmount` REAL NOT NULL, `billingCycleCount` INTEGER NOT NULL, `recurrenceMode` INTEGER NOT NULL, `readableDurationDay` INTEGER NOT NULL, PRIMARY KEY(`offersId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id is the primary key and INSERT OR REPLACE is used, so the table only ever
        // holds one hash row. Each call overwrites it instead of adding another.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7413c6a79ffda276e709498fb23099db')")
      }

      // Removes only the four entity tables. room_master_table is left alone, and createAllTables
      // later overwrites its single row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Rides`")
        connection.execSQL("DROP TABLE IF EXISTS `Route`")
        connection.execSQL("DROP TABLE IF EXISTS `InApp_Detail`")
        connection.execSQL("DROP TABLE IF EXISTS `InAppOffers`")
      }

      // Nothing is seeded after creation, so every table starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts watching the four tables on this connection, so observers of DAO queries are told
      // when writes change them.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears any full-text-search sync triggers before migrations alter tables, so stale
      // triggers do not fire during the schema change.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table, builds the expected TableInfo, reads the live one with TableInfo.read and
      // compares the two. It returns at the first mismatch, checking in the order Rides, Route,
      // InApp_Detail, InAppOffers, so later tables are not checked once one fails. The failure
      // text lists the expected and the found description.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRides: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, notNull, position in the primary key (1 for the
        // first key column, 0 for a column outside the key), default value as SQL text, and
        // origin. The id column is the sole key column of Rides.
        _columnsRides.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is compared as literal SQL text, quotes included. '00:00:00' here must match
        // DEFAULT '00:00:00' in the CREATE statement, while REAL columns use an unquoted 0.0.
        _columnsRides.put("time", TableInfo.Column("time", "TEXT", true, 0, "'00:00:00'", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("date", TableInfo.Column("date", "TEXT", true, 0, "'00/00/00'", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("distance", TableInfo.Column("distance", "TEXT", true, 0, "'0.0'", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("start_latitude", TableInfo.Column("start_latitude", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("start_longitude", TableInfo.Column("start_longitude", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("start_address", TableInfo.Column("start_address", "TEXT", true, 0, "'----'", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("end_latitude", TableInfo.Column("end_latitude", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("end_longitude", TableInfo.Column("end_longitude", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("end_address", TableInfo.Column("end_address", "TEXT", true, 0, "'----'", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("current_speed", TableInfo.Column("current_speed", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("max_speed", TableInfo.Column("max_speed", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("average_speed", TableInfo.Column("average_speed", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("satellitesFound", TableInfo.Column("satellitesFound", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("satellitesConnected", TableInfo.Column("satellitesConnected", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("Altitude", TableInfo.Column("Altitude", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("duration", TableInfo.Column("duration", "TEXT", true, 0, "'00:00:00'", TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("status", TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // A null default here means no DEFAULT clause, which matches cloudId and sync in the
        // CREATE statement.
        _columnsRides.put("cloudId", TableInfo.Column("cloudId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRides.put("sync", TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty because Rides declares no foreign keys or indices. A migration that
        // adds one must also add it here, or validation fails.
        val _foreignKeysRides: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRides: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRides: TableInfo = TableInfo("Rides", _columnsRides, _foreignKeysRides, _indicesRides)
        val _existingRides: TableInfo = TableInfo.read(connection, "Rides")
        // Any difference in a column's type, nullability, key position or default, or an extra or
        // missing column, makes the two TableInfo values unequal.
        if (!_infoRides.equals(_existingRides)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Rides(com.fast.room.database.Entities.Ride).
              | Expected:
              |""".trimMargin() + _infoRides + """
              |
              | Found:
              |""".trimMargin() + _existingRides)
        }
        val _columnsRoute: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoute.put("routeId", TableInfo.Column("routeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The id column is not part of the key and defaults to "0", matching DEFAULT 0 in the
        // Route CREATE statement.
        _columnsRoute.put("id", TableInfo.Column("id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("cloudId", TableInfo.Column("cloudId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoute: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoute: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRoute: TableInfo = TableInfo("Route", _columnsRoute, _foreignKeysRoute, _indicesRoute)
        val _existingRoute: TableInfo = TableInfo.read(connection, "Route")
        if (!_infoRoute.equals(_existingRoute)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Route(com.fast.room.database.Entities.rideRoute).
              | Expected:
              |""".trimMargin() + _infoRoute + """
              |
              | Found:
              |""".trimMargin() + _existingRoute)
        }
        val _columnsInAppDetail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The sku column alone has key position 1, matching PRIMARY KEY(`sku`).
        _columnsInAppDetail.put("sku", TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("canPurchase", TableInfo.Column("canPurchase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("originalJson", TableInfo.Column("originalJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("productId", TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here and for description, matching the columns created without NOT
        // NULL.
        _columnsInAppDetail.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("isSubscription", TableInfo.Column("isSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("offerTag", TableInfo.Column("offerTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("offerToken", TableInfo.Column("offerToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("haveTrialPeriod", TableInfo.Column("haveTrialPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInAppDetail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInAppDetail: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInAppDetail: TableInfo = TableInfo("InApp_Detail", _columnsInAppDetail, _foreignKeysInAppDetail, _indicesInAppDetail)
        val _existingInAppDetail: TableInfo = TableInfo.read(connection, "InApp_Detail")
        if (!_infoInAppDetail.equals(_existingInAppDetail)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |InApp_Detail(com.fast.room.database.Entities.SkuDetail).
              | Expected:
              |""".trimMargin() + _infoInAppDetail + """
              |
              | Found:
              |""".trimMargin() + _existingInAppDetail)
        }
        val _columnsInAppOffers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // offersId is the single key column, so offers are unique by offersId, not by sku or
        // offerToken.
        _columnsInAppOffers.put("offersId", TableInfo.Column("offersId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("offerToken", TableInfo.Column("offerToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("sku", TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("formattedPrice", TableInfo.Column("formattedPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("billingPeriod", TableInfo.Column("billingPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("priceCurrencyCode", TableInfo.Column("priceCurrencyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("priceAmountMicros", TableInfo.Column("priceAmountMicros", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("convertedBillingAmount", TableInfo.Column("convertedBillingAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("billingCycleCount", TableInfo.Column("billingCycleCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("recurrenceMode", TableInfo.Column("recurrenceMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("readableDurationDay", TableInfo.Column("readableDurationDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInAppOffers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInAppOffers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInAppOffers: TableInfo = TableInfo("InAppOffers", _columnsInAppOffers, _foreignKeysInAppOffers, _indicesInAppOffers)
        val _existingInAppOffers: TableInfo = TableInfo.read(connection, "InAppOffers")
        if (!_infoInAppOffers.equals(_existingInAppOffers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |InAppOffers(com.fast.room.database.Entities.InAppOffers).
              | Expected:
              |""".trimMargin() + _infoInAppOffers + """
              |
              | Found:
              |""".trimMargin() + _existingInAppOffers)
        }
        // Reached only when all four tables matched their expected shape.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views are registered. The tracker watches exactly the four entity tables
   * named in the call.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Rides", "Route", "InApp_Detail", "InAppOffers")
  }

  public override fun clearAllTables() {
    // The false flag matches the absence of foreign keys in the table definitions. Only the listed
    // tables are cleared.
    super.performClear(false, "Rides", "Route", "InApp_Detail", "InAppOffers")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. This lets Room
   * check that every converter a DAO needs is available for the database.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(RideDao::class, RideDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RouteDao::class, RouteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SkuDetailsDao::class, SkuDetailsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * An empty set, because this database defines no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * An empty list, so the map passed in is never read and nothing declared here moves the schema
   * version.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the single RideDao built by _rideDao, creating it on the first call.
   */
  public override fun riderDao(): RideDao = _rideDao.value

  public override fun routeDao(): RouteDao = _routeDao.value

  public override fun inAppDao(): SkuDetailsDao = _skuDetailsDao.value
}
