/*
 * Groups the native and banner placements, each in a refreshing and a non-refreshing form, with
 * all four defaulting to the Home placements.
 */
package com.fast.adhelper

data class NativeBannerDetailId(
    val nativePlacementRefresh: ADUnitPlacements = ADUnitPlacements.HomeNativeRefresh,
    val nativePlacementNotRefresh: ADUnitPlacements = ADUnitPlacements.HomeNativeNotRefresh,
    val bannerPlacementRefresh: ADUnitPlacements = ADUnitPlacements.HomeBannerRefresh,
    val bannerPlacementNotRefresh: ADUnitPlacements = ADUnitPlacements.HomeBannerNotRefresh
)
