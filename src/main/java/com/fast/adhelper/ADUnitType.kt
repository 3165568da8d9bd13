/*
 * Properties each ad placement exposes, on top of what BannerADUnit declares.
 */
package com.fast.adhelper

interface ADUnitType :BannerADUnit{
    var adUnitIDAdMob: Int
    var adUnitIDFaceBook:Int?
    var mediaAspectRatio : Int
    var adChoicesPlacement : Int
    var adSetting: FacebookAd?
    var position : Int
    var priority: AdsPriority
    var heading : String?
    var adName : AdName
}
