/*
 * Abstract base that takes a Context and SkuDetailsDao, keeps both private and declares nothing
 * else.
 */
package com.fast.billingclient

import android.content.Context
import com.fast.room.database.DataAccessObjects.SkuDetailsDao

abstract class BillingListener(
        private val context: Context,
        private val inAppInstance: SkuDetailsDao,
)
