/*
 * Implements SkuDetailsDao over a RoomDatabase, keeping product details in the InApp_Detail table
 * and their offers in the InAppOffers table. Writes go through the two insert adapters or through
 * UPDATE and DELETE statements, and each runs on a writable connection inside a transaction. The
 * one-shot reads use read-only connections without one. Each entity query prepares a statement,
 * binds its arguments, resolves column indexes by name, maps every row field by field into a fresh
 * entity, and closes the statement in a finally block. The LiveData and Flow results are re-run by
 * Room's invalidation tracker whenever InApp_Detail changes.
 */
package com.fast.room.database.DataAccessObjects

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.android.billingclient.api.ProductDetails
import com.fast.room.database.Entities.InAppOffers
import com.fast.room.database.Entities.SkuDetail

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Builds both insert adapters once and reuses them for every insert call. The Suppress annotation
 * silences unchecked-cast warnings for the whole class.
 */
@Suppress("UNCHECKED_CAST")
public class SkuDetailsDao_Impl(
  __db: RoomDatabase,
) : SkuDetailsDao {
  /**
   * Every statement in this class runs on a connection taken from this database, and its
   * invalidationTracker drives the LiveData results.
   */
  private val __db: RoomDatabase

  /**
   * Binds SkuDetail rows with INSERT OR REPLACE, so a row that clashes with an existing one on a
   * unique or primary key replaces it instead of failing.
   */
  private val __insertAdapterOfSkuDetail: EntityInsertAdapter<SkuDetail>

  /**
   * Same replace-on-conflict behaviour as the SkuDetail adapter, but targeting the InAppOffers
   * table.
   */
  private val __insertAdapterOfInAppOffers: EntityInsertAdapter<InAppOffers>
  /**
   * The database field must be assigned here before any method runs, because every method reads
   * it.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfSkuDetail = SkuDetailInsertAdapter()
    this.__insertAdapterOfInAppOffers = InAppOffersInsertAdapter()
  }

  /**
   * Suspends until the insert finishes on a writable connection inside a transaction (read-only
   * false, transaction true). With INSERT OR REPLACE, two calls with the same key leave one row
   * holding the second call's values.
   */
  public override suspend fun insert(augmentedSkuDetails: SkuDetail): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSkuDetail.insert(_connection, augmentedSkuDetails)
  }

  /**
   * Which overload runs is chosen by argument type: an InAppOffers argument writes to the
   * InAppOffers table instead of InApp_Detail, even though both overloads share the parameter
   * name.
   */
  public override suspend fun insert(augmentedSkuDetails: InAppOffers): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInAppOffers.insert(_connection, augmentedSkuDetails)
  }

  // Runs the interface's default implementation inside a write connection.
  public override fun insertOrUpdate(sku: String, canPurchase: Boolean): Unit = performBlocking(__db, false, true) { _ ->
    super@SkuDetailsDao_Impl.insertOrUpdate(sku, canPurchase)
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun insertOrUpdate(skuDetails: Pair<String, ProductDetails>): Pair<String, ProductDetails> = performInTransactionSuspending(__db) {
    // The transaction commits only if the default body returns normally. If it throws, Room rolls
    // back and rethrows, so callers see either all of its writes or none.
    super@SkuDetailsDao_Impl.insertOrUpdate(skuDetails)
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun updateInformation(previousDetail: SkuDetail, newDetail: SkuDetail): Unit = performInTransactionSuspending(__db) {
    // Because the whole default body runs inside this one suspending transaction, a failure
    // partway through leaves the database as it was before the call.
    super@SkuDetailsDao_Impl.updateInformation(previousDetail, newDetail)
  }

  /**
   * Returns every offer row whose sku equals the argument, in SQLite's scan order since the query
   * has no ORDER BY. An unknown sku gives an empty list, not null. It runs the same lookup as
   * getDetailOffersById.
   */
  public override suspend fun getOffersById(sku: String): List<InAppOffers> {
    val _sql: String = "Select * from InAppOffers where sku=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are numbered from 1, so the sku fills the single ? in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sku)
        // Column positions are looked up once, before the loop. getColumnIndexOrThrow fails at
        // once if the result lacks a named column, so every row is then read by a known index.
        val _columnIndexOfOffersId: Int = getColumnIndexOrThrow(_stmt, "offersId")
        val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfFormattedPrice: Int = getColumnIndexOrThrow(_stmt, "formattedPrice")
        val _columnIndexOfBillingPeriod: Int = getColumnIndexOrThrow(_stmt, "billingPeriod")
        val _columnIndexOfPriceCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "priceCurrencyCode")
        val _columnIndexOfPriceAmountMicros: Int = getColumnIndexOrThrow(_stmt, "priceAmountMicros")
        val _columnIndexOfConvertedBillingAmount: Int = getColumnIndexOrThrow(_stmt, "convertedBillingAmount")
        val _columnIndexOfBillingCycleCount: Int = getColumnIndexOrThrow(_stmt, "billingCycleCount")
        val _columnIndexOfRecurrenceMode: Int = getColumnIndexOrThrow(_stmt, "recurrenceMode")
        val _columnIndexOfReadableDurationDay: Int = getColumnIndexOrThrow(_stmt, "readableDurationDay")
        val _result: MutableList<InAppOffers> = mutableListOf()
        // step() advances one row and returns false after the last one, so zero matches skip the
        // body and leave the list empty.
        while (_stmt.step()) {
          val _item: InAppOffers
          // A fresh InAppOffers is built per row and filled through its setters, so no two list
          // entries share an instance.
          _item = InAppOffers()
          val _tmpOffersId: String
          _tmpOffersId = _stmt.getText(_columnIndexOfOffersId)
          _item.offersId = _tmpOffersId
          val _tmpOfferToken: String
          _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
          _item.offerToken = _tmpOfferToken
          val _tmpSku: String
          _tmpSku = _stmt.getText(_columnIndexOfSku)
          _item.sku = _tmpSku
          val _tmpFormattedPrice: String
          _tmpFormattedPrice = _stmt.getText(_columnIndexOfFormattedPrice)
          _item.formattedPrice = _tmpFormattedPrice
          val _tmpBillingPeriod: String
          _tmpBillingPeriod = _stmt.getText(_columnIndexOfBillingPeriod)
          _item.billingPeriod = _tmpBillingPeriod
          val _tmpPriceCurrencyCode: String
          _tmpPriceCurrencyCode = _stmt.getText(_columnIndexOfPriceCurrencyCode)
          _item.priceCurrencyCode = _tmpPriceCurrencyCode
          val _tmpPriceAmountMicros: Long
          _tmpPriceAmountMicros = _stmt.getLong(_columnIndexOfPriceAmountMicros)
          _item.priceAmountMicros = _tmpPriceAmountMicros
          val _tmpConvertedBillingAmount: Double
          // convertedBillingAmount is read back as a Double, matching the bindDouble used when the
          // offer was inserted.
          _tmpConvertedBillingAmount = _stmt.getDouble(_columnIndexOfConvertedBillingAmount)
          _item.convertedBillingAmount = _tmpConvertedBillingAmount
          val _tmpBillingCycleCount: Int
          // Int fields are stored as SQLite integers and narrowed with toInt(). A stored value
          // outside Int range keeps only its low 32 bits, so 4294967297 reads back as 1.
          _tmpBillingCycleCount = _stmt.getLong(_columnIndexOfBillingCycleCount).toInt()
          _item.billingCycleCount = _tmpBillingCycleCount
          val _tmpRecurrenceMode: Int
          _tmpRecurrenceMode = _stmt.getLong(_columnIndexOfRecurrenceMode).toInt()
          _item.recurrenceMode = _tmpRecurrenceMode
          val _tmpReadableDurationDay: Int
          _tmpReadableDurationDay = _stmt.getLong(_columnIndexOfReadableDurationDay).toInt()
          _item.readableDurationDay = _tmpReadableDurationDay
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or row read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Blocking lookup of one InApp_Detail row by sku on a read-only connection. It returns null when
   * no row matches, and only the first row is mapped if several share the sku.
   */
  public override fun getById(sku: String): SkuDetail? {
    val _sql: String = "SELECT * FROM InApp_Detail WHERE sku = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sku)
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfCanPurchase: Int = getColumnIndexOrThrow(_stmt, "canPurchase")
        val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsSubscription: Int = getColumnIndexOrThrow(_stmt, "isSubscription")
        val _columnIndexOfOfferTag: Int = getColumnIndexOrThrow(_stmt, "offerTag")
        val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHaveTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "haveTrialPeriod")
        val _result: SkuDetail?
        if (_stmt.step()) {
          _result = SkuDetail()
          val _tmpSku: String
          _tmpSku = _stmt.getText(_columnIndexOfSku)
          _result.sku = _tmpSku
          val _tmpCanPurchase: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCanPurchase).toInt()
          // Flags are stored as integers and any non-zero value reads as true, so a stored 2 also
          // gives true while 0 gives false.
          _tmpCanPurchase = _tmp != 0
          _result.canPurchase = _tmpCanPurchase
          val _tmpOriginalJson: String
          _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson)
          _result.originalJson = _tmpOriginalJson
          val _tmpProductId: String
          _tmpProductId = _stmt.getText(_columnIndexOfProductId)
          _result.productId = _tmpProductId
          // title may be SQL NULL, so isNull is checked before getText. The other text columns are
          // read without such a check.
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.title = null
          } else {
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            _result.title = _tmpTitle
          }
          // description follows the same null rule as title.
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _result.description = null
          } else {
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            _result.description = _tmpDescription
          }
          val _tmpIsSubscription: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscription).toInt()
          _tmpIsSubscription = _tmp_1 != 0
          _result.isSubscription = _tmpIsSubscription
          val _tmpOfferTag: String
          _tmpOfferTag = _stmt.getText(_columnIndexOfOfferTag)
          _result.offerTag = _tmpOfferTag
          val _tmpOfferToken: String
          _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
          _result.offerToken = _tmpOfferToken
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          _result.type = _tmpType
          val _tmpHaveTrialPeriod: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHaveTrialPeriod).toInt()
          _tmpHaveTrialPeriod = _tmp_2 != 0
          _result.haveTrialPeriod = _tmpHaveTrialPeriod
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts InApp_Detail rows whose canPurchase and isSubscription flags equal the two arguments,
   * each encoded as 1 or 0 to match how the flags are stored. count(sku) skips rows whose sku is
   * NULL. For example, isPurchase false with isSubscription true counts rows stored with
   * canPurchase 0 and isSubscription 1.
   */
  public override suspend fun getPurchaseItem(isPurchase: Boolean, isSubscription: Boolean): Int {
    val _sql: String =
        "Select count(sku) FROM InApp_Detail  where canPurchase=? and isSubscription=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isPurchase) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // The second ? takes the isSubscription flag, because bind indices must follow the order
        // of the placeholders in the SQL text.
        _argIndex = 2
        val _tmp_1: Int = if (isSubscription) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        val _result: Int
        // An aggregate without GROUP BY yields one row even when nothing matches, so step()
        // returns true and the count is then 0. The 0 fallback only guards an empty result.
        if (_stmt.step()) {
          val _tmp_2: Int
          // Column 0 is the count, the only selected column, read as Long and narrowed to Int.
          _tmp_2 = _stmt.getLong(0).toInt()
          _result = _tmp_2
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the sku of the first row with canPurchase stored as 0, or null when there is none. If
   * several rows qualify, one sku comes back, and which one is not fixed because the query has no
   * ORDER BY.
   */
  public override fun getPurchaseItem(): String? {
    val _sql: String = "Select sku from InApp_Detail where canPurchase=0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: String?
        if (_stmt.step()) {
          // A NULL sku in the first matching row also gives null, the same as having no match.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking read of all rows whose canPurchase is stored as 0, so every returned item has
   * canPurchase false after mapping. The list is empty when none qualify.
   */
  public override fun getPurchasedItems(): List<SkuDetail> {
    val _sql: String = "Select * from InApp_Detail where canPurchase=0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfCanPurchase: Int = getColumnIndexOrThrow(_stmt, "canPurchase")
        val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsSubscription: Int = getColumnIndexOrThrow(_stmt, "isSubscription")
        val _columnIndexOfOfferTag: Int = getColumnIndexOrThrow(_stmt, "offerTag")
        val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHaveTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "haveTrialPeriod")
        val _result: MutableList<SkuDetail> = mutableListOf()
        while (_stmt.step()) {
          val _item: SkuDetail
          _item = SkuDetail()
          val _tmpSku: String
          _tmpSku = _stmt.getText(_columnIndexOfSku)
          _item.sku = _tmpSku
          val _tmpCanPurchase: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCanPurchase).toInt()
          _tmpCanPurchase = _tmp != 0
          _item.canPurchase = _tmpCanPurchase
          val _tmpOriginalJson: String
          _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson)
          _item.originalJson = _tmpOriginalJson
          val _tmpProductId: String
          _tmpProductId = _stmt.getText(_columnIndexOfProductId)
          _item.productId = _tmpProductId
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null
          } else {
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            _item.title = _tmpTitle
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.description = null
          } else {
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            _item.description = _tmpDescription
          }
          val _tmpIsSubscription: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscription).toInt()
          _tmpIsSubscription = _tmp_1 != 0
          _item.isSubscription = _tmpIsSubscription
          val _tmpOfferTag: String
          _tmpOfferTag = _stmt.getText(_columnIndexOfOfferTag)
          _item.offerTag = _tmpOfferTag
          val _tmpOfferToken: String
          _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
          _item.offerToken = _tmpOfferToken
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          _item.type = _tmpType
          val _tmpHaveTrialPeriod: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHaveTrialPeriod).toInt()
          _tmpHaveTrialPeriod = _tmp_2 != 0
          _item.haveTrialPeriod = _tmpHaveTrialPeriod
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same condition as getPurchasedItems, but count(*) also counts rows whose sku is NULL.
   * Read at the same moment, the result equals that list's size.
   */
  public override fun getPurchaseCount(): Int {
    val _sql: String = "Select count(*) from InApp_Detail where canPurchase=0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable count of rows whose canPurchase matches the argument. The query runs when the
   * LiveData becomes active and again after any write to InApp_Detail; writes to InAppOffers do
   * not trigger it.
   */
  public override fun getPurchaseItem(isPurchase: Boolean): LiveData<Int?> {
    val _sql: String = "Select count(sku) FROM InApp_Detail  where canPurchase=?"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("InApp_Detail"),
      inTransaction = false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The flag is captured when the LiveData is created, so every re-run binds the same 1 or
          // 0.
          val _tmp: Int = if (isPurchase) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
          val _result: Int?
          if (_stmt.step()) {
            // count yields a row and never yields NULL, so observers receive 0 rather than null
            // when nothing matches.
            if (_stmt.isNull(0)) {
              _result = null
            } else {
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(0).toInt()
              _result = _tmp_1
            }
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * Observes rows whose type is exactly 'inapp'. SQLite's default comparison is case-sensitive, so
   * a row with 'INAPP' is excluded. A new list is emitted after each write to InApp_Detail.
   */
  public override fun getInappSkuDetails(): LiveData<List<SkuDetail>> {
    val _sql: String = "SELECT * FROM InApp_Detail WHERE type = 'inapp'"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("InApp_Detail"),
      inTransaction = false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Column indexes are resolved again on every re-run, because each invalidation runs this
          // lambda and prepares a new statement.
          val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
          val _columnIndexOfCanPurchase: Int = getColumnIndexOrThrow(_stmt, "canPurchase")
          val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
          val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfIsSubscription: Int = getColumnIndexOrThrow(_stmt, "isSubscription")
          val _columnIndexOfOfferTag: Int = getColumnIndexOrThrow(_stmt, "offerTag")
          val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfHaveTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "haveTrialPeriod")
          val _result: MutableList<SkuDetail> = mutableListOf()
          while (_stmt.step()) {
            val _item: SkuDetail
            _item = SkuDetail()
            val _tmpSku: String
            _tmpSku = _stmt.getText(_columnIndexOfSku)
            _item.sku = _tmpSku
            val _tmpCanPurchase: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfCanPurchase).toInt()
            _tmpCanPurchase = _tmp != 0
            _item.canPurchase = _tmpCanPurchase
            val _tmpOriginalJson: String
            _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson)
            _item.originalJson = _tmpOriginalJson
            val _tmpProductId: String
            _tmpProductId = _stmt.getText(_columnIndexOfProductId)
            _item.productId = _tmpProductId
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _item.title = null
            } else {
              val _tmpTitle: String
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
              _item.title = _tmpTitle
            }
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _item.description = null
            } else {
              val _tmpDescription: String
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
              _item.description = _tmpDescription
            }
            val _tmpIsSubscription: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscription).toInt()
            _tmpIsSubscription = _tmp_1 != 0
            _item.isSubscription = _tmpIsSubscription
            val _tmpOfferTag: String
            _tmpOfferTag = _stmt.getText(_columnIndexOfOfferTag)
            _item.offerTag = _tmpOfferTag
            val _tmpOfferToken: String
            _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
            _item.offerToken = _tmpOfferToken
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            _item.type = _tmpType
            val _tmpHaveTrialPeriod: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHaveTrialPeriod).toInt()
            _tmpHaveTrialPeriod = _tmp_2 != 0
            _item.haveTrialPeriod = _tmpHaveTrialPeriod
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * Same mapping as getInappSkuDetails but filtered on type 'subs'. A row whose type is neither
   * value appears in neither list, only in the unfiltered queries.
   */
  public override fun getSubscriptionSkuDetails(): LiveData<List<SkuDetail>> {
    val _sql: String = "SELECT * FROM InApp_Detail WHERE type = 'subs'"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("InApp_Detail"),
      inTransaction = false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
          val _columnIndexOfCanPurchase: Int = getColumnIndexOrThrow(_stmt, "canPurchase")
          val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
          val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfIsSubscription: Int = getColumnIndexOrThrow(_stmt, "isSubscription")
          val _columnIndexOfOfferTag: Int = getColumnIndexOrThrow(_stmt, "offerTag")
          val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfHaveTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "haveTrialPeriod")
          val _result: MutableList<SkuDetail> = mutableListOf()
          while (_stmt.step()) {
            val _item: SkuDetail
            _item = SkuDetail()
            val _tmpSku: String
            _tmpSku = _stmt.getText(_columnIndexOfSku)
            _item.sku = _tmpSku
            val _tmpCanPurchase: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfCanPurchase).toInt()
            _tmpCanPurchase = _tmp != 0
            _item.canPurchase = _tmpCanPurchase
            val _tmpOriginalJson: String
            _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson)
            _item.originalJson = _tmpOriginalJson
            val _tmpProductId: String
            _tmpProductId = _stmt.getText(_columnIndexOfProductId)
            _item.productId = _tmpProductId
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _item.title = null
            } else {
              val _tmpTitle: String
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
              _item.title = _tmpTitle
            }
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _item.description = null
            } else {
              val _tmpDescription: String
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
              _item.description = _tmpDescription
            }
            val _tmpIsSubscription: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscription).toInt()
            _tmpIsSubscription = _tmp_1 != 0
            _item.isSubscription = _tmpIsSubscription
            val _tmpOfferTag: String
            _tmpOfferTag = _stmt.getText(_columnIndexOfOfferTag)
            _item.offerTag = _tmpOfferTag
            val _tmpOfferToken: String
            _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
            _item.offerToken = _tmpOfferToken
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            _item.type = _tmpType
            val _tmpHaveTrialPeriod: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHaveTrialPeriod).toInt()
            _tmpHaveTrialPeriod = _tmp_2 != 0
            _item.haveTrialPeriod = _tmpHaveTrialPeriod
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * The query has no WHERE clause, so the LiveData carries every InApp_Detail row whatever its
   * canPurchase or type. The trailing spaces in the SQL text have no effect.
   */
  public override fun getAllPurchasedSkuDetails(): LiveData<List<SkuDetail>> {
    val _sql: String = "SELECT * FROM InApp_Detail  "
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("InApp_Detail"),
      inTransaction = false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
          val _columnIndexOfCanPurchase: Int = getColumnIndexOrThrow(_stmt, "canPurchase")
          val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
          val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfIsSubscription: Int = getColumnIndexOrThrow(_stmt, "isSubscription")
          val _columnIndexOfOfferTag: Int = getColumnIndexOrThrow(_stmt, "offerTag")
          val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfHaveTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "haveTrialPeriod")
          val _result: MutableList<SkuDetail> = mutableListOf()
          while (_stmt.step()) {
            val _item: SkuDetail
            _item = SkuDetail()
            val _tmpSku: String
            _tmpSku = _stmt.getText(_columnIndexOfSku)
            _item.sku = _tmpSku
            val _tmpCanPurchase: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfCanPurchase).toInt()
            _tmpCanPurchase = _tmp != 0
            _item.canPurchase = _tmpCanPurchase
            val _tmpOriginalJson: String
            _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson)
            _item.originalJson = _tmpOriginalJson
            val _tmpProductId: String
            _tmpProductId = _stmt.getText(_columnIndexOfProductId)
            _item.productId = _tmpProductId
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _item.title = null
            } else {
              val _tmpTitle: String
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
              _item.title = _tmpTitle
            }
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _item.description = null
            } else {
              val _tmpDescription: String
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
              _item.description = _tmpDescription
            }
            val _tmpIsSubscription: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscription).toInt()
            _tmpIsSubscription = _tmp_1 != 0
            _item.isSubscription = _tmpIsSubscription
            val _tmpOfferTag: String
            _tmpOfferTag = _stmt.getText(_columnIndexOfOfferTag)
            _item.offerTag = _tmpOfferTag
            val _tmpOfferToken: String
            _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
            _item.offerToken = _tmpOfferToken
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            _item.type = _tmpType
            val _tmpHaveTrialPeriod: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHaveTrialPeriod).toInt()
            _tmpHaveTrialPeriod = _tmp_2 != 0
            _item.haveTrialPeriod = _tmpHaveTrialPeriod
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * One-shot blocking counterpart of getAllPurchasedSkuDetails: the same rows, read once on a
   * read-only connection with no later updates.
   */
  public override fun getAllSkuDetail(): List<SkuDetail> {
    val _sql: String = "Select * from InApp_Detail"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfCanPurchase: Int = getColumnIndexOrThrow(_stmt, "canPurchase")
        val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsSubscription: Int = getColumnIndexOrThrow(_stmt, "isSubscription")
        val _columnIndexOfOfferTag: Int = getColumnIndexOrThrow(_stmt, "offerTag")
        val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHaveTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "haveTrialPeriod")
        val _result: MutableList<SkuDetail> = mutableListOf()
        // Rows arrive in SQLite's scan order; callers that need a stable order must sort the list
        // themselves.
        while (_stmt.step()) {
          val _item: SkuDetail
          _item = SkuDetail()
          val _tmpSku: String
          _tmpSku = _stmt.getText(_columnIndexOfSku)
          _item.sku = _tmpSku
          val _tmpCanPurchase: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCanPurchase).toInt()
          _tmpCanPurchase = _tmp != 0
          _item.canPurchase = _tmpCanPurchase
          val _tmpOriginalJson: String
          _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson)
          _item.originalJson = _tmpOriginalJson
          val _tmpProductId: String
          _tmpProductId = _stmt.getText(_columnIndexOfProductId)
          _item.productId = _tmpProductId
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null
          } else {
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            _item.title = _tmpTitle
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.description = null
          } else {
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            _item.description = _tmpDescription
          }
          val _tmpIsSubscription: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscription).toInt()
          _tmpIsSubscription = _tmp_1 != 0
          _item.isSubscription = _tmpIsSubscription
          val _tmpOfferTag: String
          _tmpOfferTag = _stmt.getText(_columnIndexOfOfferTag)
          _item.offerTag = _tmpOfferTag
          val _tmpOfferToken: String
          _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
          _item.offerToken = _tmpOfferToken
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          _item.type = _tmpType
          val _tmpHaveTrialPeriod: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHaveTrialPeriod).toInt()
          _tmpHaveTrialPeriod = _tmp_2 != 0
          _item.haveTrialPeriod = _tmpHaveTrialPeriod
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable form of getById. It emits the matching row, or null while none exists, and re-emits
   * after every write to InApp_Detail even if this sku's row did not change.
   */
  public override fun getDetailById(sku: String): LiveData<SkuDetail?> {
    val _sql: String = "Select * From InApp_Detail Where sku=?"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("InApp_Detail"),
      inTransaction = false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The sku is bound inside the lambda, so every re-run looks up the same sku that was
          // captured when the LiveData was created.
          _stmt.bindText(_argIndex, sku)
          val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
          val _columnIndexOfCanPurchase: Int = getColumnIndexOrThrow(_stmt, "canPurchase")
          val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
          val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfIsSubscription: Int = getColumnIndexOrThrow(_stmt, "isSubscription")
          val _columnIndexOfOfferTag: Int = getColumnIndexOrThrow(_stmt, "offerTag")
          val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfHaveTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "haveTrialPeriod")
          val _result: SkuDetail?
          if (_stmt.step()) {
            _result = SkuDetail()
            val _tmpSku: String
            _tmpSku = _stmt.getText(_columnIndexOfSku)
            _result.sku = _tmpSku
            val _tmpCanPurchase: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfCanPurchase).toInt()
            _tmpCanPurchase = _tmp != 0
            _result.canPurchase = _tmpCanPurchase
            val _tmpOriginalJson: String
            _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson)
            _result.originalJson = _tmpOriginalJson
            val _tmpProductId: String
            _tmpProductId = _stmt.getText(_columnIndexOfProductId)
            _result.productId = _tmpProductId
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _result.title = null
            } else {
              val _tmpTitle: String
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
              _result.title = _tmpTitle
            }
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _result.description = null
            } else {
              val _tmpDescription: String
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
              _result.description = _tmpDescription
            }
            val _tmpIsSubscription: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscription).toInt()
            _tmpIsSubscription = _tmp_1 != 0
            _result.isSubscription = _tmpIsSubscription
            val _tmpOfferTag: String
            _tmpOfferTag = _stmt.getText(_columnIndexOfOfferTag)
            _result.offerTag = _tmpOfferTag
            val _tmpOfferToken: String
            _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
            _result.offerToken = _tmpOfferToken
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            _result.type = _tmpType
            val _tmpHaveTrialPeriod: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHaveTrialPeriod).toInt()
            _tmpHaveTrialPeriod = _tmp_2 != 0
            _result.haveTrialPeriod = _tmpHaveTrialPeriod
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * Suspending read of all offers for a sku. Its SQL differs from getOffersById only in keyword
   * case, and the mapping is the same, so both return equal lists for the same data.
   */
  public override suspend fun getDetailOffersById(sku: String): List<InAppOffers> {
    val _sql: String = "Select * From InAppOffers Where sku=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sku)
        val _columnIndexOfOffersId: Int = getColumnIndexOrThrow(_stmt, "offersId")
        val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfFormattedPrice: Int = getColumnIndexOrThrow(_stmt, "formattedPrice")
        val _columnIndexOfBillingPeriod: Int = getColumnIndexOrThrow(_stmt, "billingPeriod")
        val _columnIndexOfPriceCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "priceCurrencyCode")
        val _columnIndexOfPriceAmountMicros: Int = getColumnIndexOrThrow(_stmt, "priceAmountMicros")
        val _columnIndexOfConvertedBillingAmount: Int = getColumnIndexOrThrow(_stmt, "convertedBillingAmount")
        val _columnIndexOfBillingCycleCount: Int = getColumnIndexOrThrow(_stmt, "billingCycleCount")
        val _columnIndexOfRecurrenceMode: Int = getColumnIndexOrThrow(_stmt, "recurrenceMode")
        val _columnIndexOfReadableDurationDay: Int = getColumnIndexOrThrow(_stmt, "readableDurationDay")
        val _result: MutableList<InAppOffers> = mutableListOf()
        // This query is not joined to InApp_Detail. Offers stay readable after deleteById removes
        // the product row, unless deleteByIdOffers is also called.
        while (_stmt.step()) {
          val _item: InAppOffers
          _item = InAppOffers()
          val _tmpOffersId: String
          _tmpOffersId = _stmt.getText(_columnIndexOfOffersId)
          _item.offersId = _tmpOffersId
          val _tmpOfferToken: String
          _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
          _item.offerToken = _tmpOfferToken
          val _tmpSku: String
          _tmpSku = _stmt.getText(_columnIndexOfSku)
          _item.sku = _tmpSku
          val _tmpFormattedPrice: String
          _tmpFormattedPrice = _stmt.getText(_columnIndexOfFormattedPrice)
          _item.formattedPrice = _tmpFormattedPrice
          val _tmpBillingPeriod: String
          _tmpBillingPeriod = _stmt.getText(_columnIndexOfBillingPeriod)
          _item.billingPeriod = _tmpBillingPeriod
          val _tmpPriceCurrencyCode: String
          _tmpPriceCurrencyCode = _stmt.getText(_columnIndexOfPriceCurrencyCode)
          _item.priceCurrencyCode = _tmpPriceCurrencyCode
          val _tmpPriceAmountMicros: Long
          _tmpPriceAmountMicros = _stmt.getLong(_columnIndexOfPriceAmountMicros)
          _item.priceAmountMicros = _tmpPriceAmountMicros
          val _tmpConvertedBillingAmount: Double
          _tmpConvertedBillingAmount = _stmt.getDouble(_columnIndexOfConvertedBillingAmount)
          _item.convertedBillingAmount = _tmpConvertedBillingAmount
          val _tmpBillingCycleCount: Int
          _tmpBillingCycleCount = _stmt.getLong(_columnIndexOfBillingCycleCount).toInt()
          _item.billingCycleCount = _tmpBillingCycleCount
          val _tmpRecurrenceMode: Int
          _tmpRecurrenceMode = _stmt.getLong(_columnIndexOfRecurrenceMode).toInt()
          _item.recurrenceMode = _tmpRecurrenceMode
          val _tmpReadableDurationDay: Int
          _tmpReadableDurationDay = _stmt.getLong(_columnIndexOfReadableDurationDay).toInt()
          _item.readableDurationDay = _tmpReadableDurationDay
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the single InApp_Detail row for the sku, not InAppOffers rows. createFlow re-runs the
   * query after each InApp_Detail change, so collectors get the row's new state, or null while it
   * is absent.
   */
  public override fun getSubscriptionOffers(sku: String): Flow<SkuDetail?> {
    val _sql: String = "Select * from InApp_Detail where sku=?"
    return createFlow(__db, false, arrayOf("InApp_Detail")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sku)
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfCanPurchase: Int = getColumnIndexOrThrow(_stmt, "canPurchase")
        val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsSubscription: Int = getColumnIndexOrThrow(_stmt, "isSubscription")
        val _columnIndexOfOfferTag: Int = getColumnIndexOrThrow(_stmt, "offerTag")
        val _columnIndexOfOfferToken: Int = getColumnIndexOrThrow(_stmt, "offerToken")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfHaveTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "haveTrialPeriod")
        // Only the first matching row is mapped into each emitted value.
        val _result: SkuDetail?
        if (_stmt.step()) {
          _result = SkuDetail()
          val _tmpSku: String
          _tmpSku = _stmt.getText(_columnIndexOfSku)
          _result.sku = _tmpSku
          val _tmpCanPurchase: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCanPurchase).toInt()
          _tmpCanPurchase = _tmp != 0
          _result.canPurchase = _tmpCanPurchase
          val _tmpOriginalJson: String
          _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson)
          _result.originalJson = _tmpOriginalJson
          val _tmpProductId: String
          _tmpProductId = _stmt.getText(_columnIndexOfProductId)
          _result.productId = _tmpProductId
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.title = null
          } else {
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            _result.title = _tmpTitle
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _result.description = null
          } else {
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            _result.description = _tmpDescription
          }
          val _tmpIsSubscription: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSubscription).toInt()
          _tmpIsSubscription = _tmp_1 != 0
          _result.isSubscription = _tmpIsSubscription
          val _tmpOfferTag: String
          _tmpOfferTag = _stmt.getText(_columnIndexOfOfferTag)
          _result.offerTag = _tmpOfferTag
          val _tmpOfferToken: String
          _tmpOfferToken = _stmt.getText(_columnIndexOfOfferToken)
          _result.offerToken = _tmpOfferToken
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          _result.type = _tmpType
          val _tmpHaveTrialPeriod: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHaveTrialPeriod).toInt()
          _tmpHaveTrialPeriod = _tmp_2 != 0
          _result.haveTrialPeriod = _tmpHaveTrialPeriod
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the InApp_Detail rows with this sku inside a write transaction, and a sku with no rows
   * is not an error. Offers for the sku in InAppOffers remain until deleteByIdOffers runs.
   */
  public override fun deleteById(sku: String): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "Delete from InApp_Detail where sku=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, sku)
      // A single step() executes the DELETE. The changed-row count is not read, so callers cannot
      // tell whether anything was removed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every InAppOffers row for the sku. The LiveData and Flow readers in this class track
   * only InApp_Detail, so this write does not re-run them.
   */
  public override fun deleteByIdOffers(sku: String): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "Delete from InAppOffers where sku=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, sku)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties InApp_Detail only; InAppOffers keeps its rows, so clearing offers needs
   * deleteByIdOffers for each sku.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM InApp_Detail"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets canPurchase, stored as 1 or 0, on the rows matching the sku. Unlike the insert methods,
   * an unknown sku changes nothing and inserts nothing.
   */
  public override fun update(sku: String, canPurchase: Boolean): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE InApp_Detail SET canPurchase = ? WHERE sku = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (canPurchase) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // The flag fills the first ? in SET and the sku fills the second ? in WHERE, so swapping the
      // indices would bind the sku text to canPurchase.
      _argIndex = 2
      _stmt.bindText(_argIndex, sku)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * No WHERE clause: every InApp_Detail row gets the same canPurchase value. For example,
   * update(false) makes getPurchaseCount equal the table's row count.
   */
  public override fun update(canPurchase: Boolean): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE InApp_Detail SET canPurchase = ? "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (canPurchase) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // One step() updates all rows in a single transaction, so observers are notified once, after
      // the commit.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports no type converters, because every column maps directly to String, Long, Double, Int
     * or Boolean through the binds and reads above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
