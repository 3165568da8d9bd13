package com.belrivio.firebase.services

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import timber.log.Timber

/**
 * Receives the app's push messages. Users without premium are on the app's topic (named after the
 * package); premium users are taken off it.
 */
class MessagingService : FirebaseMessagingService() {

    companion object {
        fun subscribeToTopic(context: Context, isPremiumUser: Boolean) {
            val topic = context.packageName
            val messaging = FirebaseMessaging.getInstance()
            val task = if (isPremiumUser) messaging.unsubscribeFromTopic(topic) else messaging.subscribeToTopic(topic)
            task.addOnCompleteListener {
                Timber.d("MessagingService topic $topic subscribed:${!isPremiumUser} success:${it.isSuccessful}")
            }
        }
    }
}
