/*
 * Distinguishes two refreshing ad formats: banner and native.
 */
package com.fast.adhelper

enum class AdType {
  BannerRefresh
  , NativeRefresh
}
