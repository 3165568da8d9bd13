/*
 * The contract YandexAdPlacement implements, with mutable unit id, position, heading and banner
 * size.
 */
package com.fast.adhelper

import com.yandex.mobile.ads.banner.BannerAdSize

interface YandexAdType {
    var unitId: Int
    var position: Int
    var heading: String
    var bannerAdSize: BannerAdSize?

}
