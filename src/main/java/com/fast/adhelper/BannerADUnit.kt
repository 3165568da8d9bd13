/*
 * Describes a banner placement by its optional AdMob size and refresh interval.
 */
package com.fast.adhelper

import com.google.android.gms.ads.AdSize

interface BannerADUnit {
    var adSizeAdMob : AdSize?
    var adRefreshTime : Long
}
