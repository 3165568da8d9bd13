/*
 * Writes one InAppOffers entity as a row of the InAppOffers table. createQuery supplies an
 * insert-or-replace statement with eleven placeholders, and bind fills them in the order the
 * column list names them.
 */
package com.fast.room.database.DataAccessObjects

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.fast.room.database.Entities.InAppOffers

public class InAppOffersInsertAdapter : EntityInsertAdapter<InAppOffers>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `InAppOffers` (`offersId`,`offerToken`,`sku`,`formattedPrice`,`billingPeriod`,`priceCurrencyCode`,`priceAmountMicros`,`convertedBillingAmount`,`billingCycleCount`,`recurrenceMode`,`readableDurationDay`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: InAppOffers) {
    statement.bindText(1, entity.offersId)
    statement.bindText(2, entity.offerToken)
    statement.bindText(3, entity.sku)
    statement.bindText(4, entity.formattedPrice)
    statement.bindText(5, entity.billingPeriod)
    statement.bindText(6, entity.priceCurrencyCode)
    statement.bindLong(7, entity.priceAmountMicros)
    statement.bindDouble(8, entity.convertedBillingAmount)
    // The Int fields are widened to Long for bindLong. convertedBillingAmount goes through
    // bindDouble, so a value such as 4.99 keeps its fractional part.
    statement.bindLong(9, entity.billingCycleCount.toLong())
    statement.bindLong(10, entity.recurrenceMode.toLong())
    statement.bindLong(11, entity.readableDurationDay.toLong())
  }
}
