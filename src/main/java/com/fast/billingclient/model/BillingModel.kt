/*
 * Pairs a billing state with an optional billing error type.
 */
package com.fast.billingclient.model

import com.fast.billingclient.utils.enums.BillingErrors
import com.fast.billingclient.utils.enums.BillingState

data class BillingModel(val state: BillingState, val errorType: BillingErrors?)
