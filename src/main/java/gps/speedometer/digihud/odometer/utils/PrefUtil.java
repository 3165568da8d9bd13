/*
 * Persists whether onboarding was shown as one boolean in a private SharedPreferences file. A
 * single Editor created in the constructor is reused for every write.
 */
package gps.speedometer.digihud.odometer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
    private static final String PREF_NAME = "preference";
    private static final String KEY_IS_ONBOARDING_SHOWN = "is_onboarding_shown";

    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    public PrefUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setOnboardingShown(boolean isShown) {
        editor.putBoolean(KEY_IS_ONBOARDING_SHOWN, isShown);
        // apply writes asynchronously, so a read through the same preferences already returns the
        // new value.
        editor.apply();
    }

    public boolean isOnboardingShown() {
        // Returns false when the key was never set or was cleared.
        return sharedPreferences.getBoolean(KEY_IS_ONBOARDING_SHOWN, false);
    }

    public void clearOnboardingStatus() {
        editor.remove(KEY_IS_ONBOARDING_SHOWN);
        editor.apply();
    }
}
