/*
 * Forwards tagged Timber log calls to Firebase Analytics as events, with the tag naming the event
 * and the message stored as the item name.
 */
package com.belrivio.firebase.utils

import android.annotation.SuppressLint
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import timber.log.Timber

@SuppressLint("LogNotTimber")
class EventsTree(private val firebaseAnalytics: FirebaseAnalytics) : Timber.Tree() {

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    // Untagged calls are dropped, and priority and throwable are ignored.
    tag?.let { sendFirebaseEvent(it, message) }
  }

  private fun sendFirebaseEvent(eventName: String, eventDescription: String?) {
    try {
      val params = Bundle()
      params.putString(
        FirebaseAnalytics.Param.ITEM_NAME,
        eventDescription?.lowercase(Locale.ROOT)?.replace(" ", "_")
      )
      // The name is lowercased with Locale.ROOT and spaces become underscores, so "Sign Up" gives
      // "sign_up".
      firebaseAnalytics.logEvent(
        eventName.lowercase(Locale.ROOT).replace(" ", "_"),
        params
      )
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

}
