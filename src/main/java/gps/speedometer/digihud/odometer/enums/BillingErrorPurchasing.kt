/*
 * Defines purchase-flow error messages. The first six names match BillingErrors, but the wording
 * here speaks of purchasing rather than subscribing.
 */
package gps.speedometer.digihud.odometer.enums

enum class BillingErrorPurchasing(var error: String){
    USER_CANCEL("User Canceled for Purchasing."),
    INTERNET_NOT_AVAILABLE("Internet connection not Available for Purchasing."),
    ITEM_NOT_AVAILABLE("Item trying to Purchasing is not Available."),
    ALREADY_PURCHASED("You already Owned this Item."),
    INFORMATION_UNAVAILABLE("Products information is unavailable."),
    ERROR_SUBSCRIPTION("Purchasing not successful")
}
