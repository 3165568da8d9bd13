// Stand-in for the Firebase SDK (not served here): FirebaseApp only keeps the application context.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            // Unlike Firebase, no options are read from resources, so this never returns null
            // because options are missing.
            instance = new FirebaseApp(context.getApplicationContext());
            Log.i("FirebaseApp", "initialised locally (stand-in, no Firebase backend)");
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
