/*
 * Top-level extension helpers that turn a P-prefixed duration string into days, log an error
 * through Timber tagged with the receiver string, format and parse dd-MM-yyyy dates, and render a
 * byte count as a readable size. They share no state, and each date helper builds a new
 * SimpleDateFormat on every call.
 */
@file:JvmName("ExtensionsKt")

package com.fast.room.database.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import timber.log.Timber

/**
 * Sums years as 365 days and weeks as 7 days, so P1Y2W3D gives 365 + 14 + 3 = 382.
 */
fun String.parseDuration(): Int {
    val duration = "^P((\\d*)Y)?((\\d*)W)?((\\d*)D)?"
    var day = 0
    val pattern = Pattern.compile(duration)
    val matcher = pattern.matcher(this)
    // The pattern is anchored with ^ and every part is optional, so find matches at most once, and
    // a bare P or PT5H yields 0.
    while (matcher.find()) {
        if (matcher.group(1) != null) {
            val year = Integer.valueOf(matcher.group(2))
            day += year * 365
        }
        if (matcher.group(3) != null) {
            val week = Integer.valueOf(matcher.group(4))
            day += week * 7
        }
        if (matcher.group(5) != null) {
            val days = Integer.valueOf(matcher.group(6))
            day += days
        }
    }
    return day
}


fun String.showAnalytics(message: String) {
    Timber.tag(this).e(message)
}


fun Long.CurrentDate(): String {
    val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
    return sdf.format(Date(this))
}

fun String.ConvertIntoDate(): Date {
    val sdf = SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH)
    return sdf.parse(this)!!
}

 /**
  * Picks the largest unit that keeps the value under 1024, so 1536 gives 1536 / 1024 = 1.50 KB,
  * while 512 gives 512 Bytes.
  */
 fun Long.convertBytesToReadable(): String {
    val bytes = this.toDouble()
    val bytesInKilobyte = 1024.0
    val bytesInMegabyte = bytesInKilobyte * 1024
    val bytesInGigabyte = bytesInMegabyte * 1024

    return when {
        bytes < bytesInKilobyte -> "$this Bytes"
        bytes >= bytesInKilobyte && bytes < bytesInMegabyte -> {
            // String.format uses the default locale, so the decimal separator may be a comma.
            val formatted = String.format("%.2f", bytes / bytesInKilobyte)
            "$formatted KB"
        }
        bytes >= bytesInMegabyte && bytes < bytesInGigabyte -> {
            val formatted = String.format("%.2f", bytes / bytesInMegabyte)
            "$formatted MB"
        }
        bytes < bytesInGigabyte * 1024 -> {
            val formatted = String.format("%.2f", bytes / bytesInGigabyte)
            "$formatted GB"
        }
        else -> "0 Kb"
    }
}
