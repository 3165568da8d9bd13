/*
 * Enumerates ad network priority choices: a single network or an ordered pair.
 */
package com.fast.adhelper

enum class AdsPriority {
    ADMOB,
    FACEBOOK,
    ADMOB_FACEBOOK,
    FACEBOOK_ADMOB
}
