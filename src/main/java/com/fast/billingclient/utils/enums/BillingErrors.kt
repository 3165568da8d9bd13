/*
 * Defines billing outcomes as enum constants, and each one carries a user-facing message in error.
 * Because error is a var, assigning to it changes the text that every later reader of that
 * constant sees.
 */
package com.fast.billingclient.utils.enums

enum class BillingErrors(var error: String){

    USER_CANCEL("User Canceled for Subscription."),
    INTERNET_NOT_AVAILABLE("Internet connection not Available for Purchasing."),
    ITEM_NOT_AVAILABLE("Item trying to Subscribe is not Available."),
    ALREADY_PURCHASED("You already Owned this subscription."),
    INFORMATION_UNAVAILABLE("Products information is unavailable."),
    ERROR_SUBSCRIPTION("Subscription is not successful"),
    ITEM_NOT_OWNED("You do not own this item."),
    Purchase_Restored("Your purchase has been restored."),
    Already_OWNED_A_ITEM("You already own this item.")

}
