// Stand-in for Firebase Cloud Messaging (not served here): topic (un)subscription is remembered
// locally and completes at once; no push ever arrives.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        Log.d("FirebaseMessaging", "subscribed to topic " + topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.d("FirebaseMessaging", "unsubscribed from topic " + topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far in this process. */
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return new LinkedHashSet<>(topics);
        }
    }
}
