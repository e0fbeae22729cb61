package com.velrifen.helper.utilities;

import android.util.Log;

/**
 * Debug logging under one tag, so the app's own messages can be filtered out of logcat.
 */
public class D {

    private static final String TAG = "VelriFen";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * The value may be null (headers that failed to load are logged this way).
     */
    public static void debugKey(String key, String value) {
        // String concatenation prints a null value as "null".
        Log.d(TAG, key + ": " + value);
    }
}
