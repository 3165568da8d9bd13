/*
 * Names four ad listener events: click, load, failure and close.
 */
package com.fast.adhelper

enum class AdListenerEnums {
    onAdClicked, onAdLoaded, onAdFailed, onAdClosed
}
