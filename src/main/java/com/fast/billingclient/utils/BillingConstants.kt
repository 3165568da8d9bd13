/*
 * Names the subscription product IDs and keeps several orderings of the same fourteen IDs, one
 * list per billing group, each putting that group's own IDs first. SUBSCRIPTION_SKUS returns the
 * override list SUBSCRIPTION_SKUS2 once it is non-empty, and otherwise the full default list
 * SUBSCRIPTION_SKUS1. NonConsumeAble_SKUS reads that getter only once, when the object is
 * initialized.
 */
package com.fast.billingclient.utils

object BillingConstants {


    /**
     * The string values, spelled exactly as written, are the IDs that every list below carries.
     */
    const val MONTH_VARIANT_A = "monthly_varient_a"
    const val MONTH_VARIANT_B = "monthly_varient_b"
    const val MONTH_VARIANT_C = "monthly_varient_c"
    const val MONTH_BASELINE = "monthly_baseline"


    const val YEAR_VARIANT_A = "yearly_varient_a"
    const val YEAR_VARIANT_B = "yearly_varient_b"
    const val YEAR_VARIANT_C = "yearly_varient_c"

    const val YEAR_BASELINE = "yearly_baseline"

    /*SPLASH*/
    const val SPLASH_YEAR_VARIANT_B = "splash_yearly_varient_b"
    /**
     * The splash group has one ID each for yearly, monthly and weekly; the weekly one belongs to
     * group C, and the others to group B.
     */
    const val SPLASH_MONTH_VARIANT_B = "splash_monthly_varient_b"
    const val SPLASH_WEEK_VARIANT_C = "splash_weekly_varient_c"

    /*EXCLUSIVE APP HOME*/
    const val YEAR_OFFER_VARIANT_A = "yealy_home_offer_varient_a"


    /*#DEFAULT BILLING */
    const val BASIC_SUBSCRIPTION = "monthly_digizone"
    /**
     * These two default IDs appear in every list, first only in the default ordering.
     */
    const val YEARLY_SUBSCRIPTION = "yearly_digizone"


    /*#DEFAULT BILLING */
    val  SUBSCRIPTION_SKUS1 =  listOf(BASIC_SUBSCRIPTION, YEARLY_SUBSCRIPTION,
        MONTH_BASELINE, YEAR_BASELINE,
        MONTH_VARIANT_A, YEAR_VARIANT_A, YEAR_OFFER_VARIANT_A,
        MONTH_VARIANT_B, YEAR_VARIANT_B, SPLASH_MONTH_VARIANT_B, SPLASH_YEAR_VARIANT_B,
        MONTH_VARIANT_C, YEAR_VARIANT_C, SPLASH_WEEK_VARIANT_C)

    /**
     * Same fourteen IDs in the same order as SUBSCRIPTION_SKUS1; the group lists below hold the
     * same IDs, with only the order changed.
     */
    val listForDefault = listOf(BASIC_SUBSCRIPTION, YEARLY_SUBSCRIPTION,
        MONTH_BASELINE, YEAR_BASELINE,
        MONTH_VARIANT_A, YEAR_VARIANT_A, YEAR_OFFER_VARIANT_A,
        MONTH_VARIANT_B, YEAR_VARIANT_B, SPLASH_MONTH_VARIANT_B, SPLASH_YEAR_VARIANT_B,
        MONTH_VARIANT_C, YEAR_VARIANT_C, SPLASH_WEEK_VARIANT_C)
    /*#BASELINE BILLING */
    val listForBaseline = listOf(MONTH_BASELINE, YEAR_BASELINE,
        BASIC_SUBSCRIPTION, YEARLY_SUBSCRIPTION,
        MONTH_VARIANT_A, YEAR_VARIANT_A, YEAR_OFFER_VARIANT_A,
        MONTH_VARIANT_B, YEAR_VARIANT_B, SPLASH_MONTH_VARIANT_B, SPLASH_YEAR_VARIANT_B,
        MONTH_VARIANT_C, YEAR_VARIANT_C, SPLASH_WEEK_VARIANT_C)

    /*#VARIENT A OF BILLING */
    val listForVariantA = listOf(MONTH_VARIANT_A, YEAR_VARIANT_A, YEAR_OFFER_VARIANT_A,
        MONTH_BASELINE, YEAR_BASELINE,
        BASIC_SUBSCRIPTION, YEARLY_SUBSCRIPTION,
        MONTH_VARIANT_B, YEAR_VARIANT_B, SPLASH_MONTH_VARIANT_B, SPLASH_YEAR_VARIANT_B,
        MONTH_VARIANT_C, YEAR_VARIANT_C, SPLASH_WEEK_VARIANT_C
    )

    /*#VARIENT B OF BILLING */
    val listForVariantB = listOf(MONTH_VARIANT_B, YEAR_VARIANT_B, SPLASH_MONTH_VARIANT_B, SPLASH_YEAR_VARIANT_B,
        MONTH_BASELINE, YEAR_BASELINE,
        BASIC_SUBSCRIPTION, YEARLY_SUBSCRIPTION,
        MONTH_VARIANT_A, YEAR_VARIANT_A, YEAR_OFFER_VARIANT_A,
        MONTH_VARIANT_C, YEAR_VARIANT_C, SPLASH_WEEK_VARIANT_C)


    /*#VARIENT C OF BILLING */
    val listForVariantC = listOf(MONTH_VARIANT_C, YEAR_VARIANT_C, SPLASH_WEEK_VARIANT_C,
        MONTH_BASELINE, YEAR_BASELINE,
        BASIC_SUBSCRIPTION, YEARLY_SUBSCRIPTION,
        MONTH_VARIANT_A, YEAR_VARIANT_A, YEAR_OFFER_VARIANT_A,
        MONTH_VARIANT_B, YEAR_VARIANT_B, SPLASH_MONTH_VARIANT_B, SPLASH_YEAR_VARIANT_B
    )


    /**
     * Empty until assigned; once it holds any ID, SUBSCRIPTION_SKUS returns it instead of the
     * default list.
     */
    var SUBSCRIPTION_SKUS2:List<String> = listOf()

    /**
     * Re-evaluated on every read, so an assignment to SUBSCRIPTION_SKUS2 shows up at the next
     * access.
     */
    val SUBSCRIPTION_SKUS: List<String> get() {
        if(SUBSCRIPTION_SKUS2.isNotEmpty()){
            return SUBSCRIPTION_SKUS2
        }
        return SUBSCRIPTION_SKUS1
    }


    /**
     * Fixed at object initialization, when SUBSCRIPTION_SKUS2 is still empty, so it holds
     * SUBSCRIPTION_SKUS1 and does not follow later assignments to SUBSCRIPTION_SKUS2.
     */
    val NonConsumeAble_SKUS: List<String> = SUBSCRIPTION_SKUS


}
