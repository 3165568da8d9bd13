/*
 * Writes one SkuDetail entity as a row of the InApp_Detail table. createQuery gives an
 * insert-or-replace statement, and bind fills its eleven placeholders in column-list order.
 */
package com.fast.room.database.DataAccessObjects

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.fast.room.database.Entities.SkuDetail

public class SkuDetailInsertAdapter : EntityInsertAdapter<SkuDetail>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `InApp_Detail` (`sku`,`canPurchase`,`originalJson`,`productId`,`title`,`description`,`isSubscription`,`offerTag`,`offerToken`,`type`,`haveTrialPeriod`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SkuDetail) {
    statement.bindText(1, entity.sku)
    // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
    // readers treat any non-zero value as true.
    val _tmp: Int = if (entity.canPurchase) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    statement.bindText(3, entity.originalJson)
    statement.bindText(4, entity.productId)
    val _tmpTitle: String? = entity.title
    // title and description are the only fields here checked for null, and a null is bound as SQL
    // NULL instead of text.
    if (_tmpTitle == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpTitle)
    }
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpDescription)
    }
    val _tmp_1: Int = if (entity.isSubscription) 1 else 0
    statement.bindLong(7, _tmp_1.toLong())
    statement.bindText(8, entity.offerTag)
    statement.bindText(9, entity.offerToken)
    statement.bindText(10, entity.type)
    val _tmp_2: Int = if (entity.haveTrialPeriod) 1 else 0
    statement.bindLong(11, _tmp_2.toLong())
  }
}
