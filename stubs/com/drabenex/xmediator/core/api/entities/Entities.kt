// Stand-in for the XMediator ad mediation SDK (not served here): the entities its API passes.
package com.drabenex.xmediator.core.api.entities

data class UserProperties(val userId: String? = null)

enum class CMPDebugGeography { EEA, NOT_EEA, DISABLED }

data class CMPDebugSettings(val debugGeography: CMPDebugGeography)

data class ConsentInformation(
    val areConsentsProvided: Boolean = true,
    val cmpDebugSettings: CMPDebugSettings? = null,
)

/** Start settings; the app passes them under two sets of names, so every one has a default. */
data class InitSettings(
    val userProperties: UserProperties? = null,
    val consentInformation: ConsentInformation? = null,
    val isUnderage: Boolean = false,
    val isRestrictedDataProcessing: Boolean = false,
    val properties: UserProperties? = userProperties,
    val isDoNotSell: Boolean = isRestrictedDataProcessing,
    val isTaggedForChildDirectedTreatment: Boolean = isUnderage,
)

data class LoadResult(val isSuccessful: Boolean = true, val networkName: String = "placeholder")

data class ImpressionData(val ecpm: Double = 0.0, val networkName: String = "placeholder")

sealed class ShowError(val message: String) {
    object NotRequested : ShowError("No ad was requested for the placement")
    object Loading : ShowError("The ad is still loading")
    object Expired : ShowError("The ad has expired")

    override fun toString(): String = "${javaClass.simpleName}($message)"
}
