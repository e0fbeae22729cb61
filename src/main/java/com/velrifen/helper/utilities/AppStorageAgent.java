package com.velrifen.helper.utilities;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags kept in the app's shared preferences.
 */
public class AppStorageAgent {

    // False when the flag was never stored.
    public static boolean getSharedStoredBoolean(String key, Context context) {
        // The default preferences, not the named files HelperUtil and AuthenticationManager use.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void setSharedStoreBoolean(String key, boolean value, Context context) {
        // apply writes in the background; a read right after still sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
