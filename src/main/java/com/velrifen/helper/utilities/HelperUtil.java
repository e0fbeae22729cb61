package com.velrifen.helper.utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.velrifen.helper.R;
import com.velrifen.helper.models.ApplicationModel;
import com.velrifen.helper.models.ContentFile;

import java.util.List;

/**
 * App-wide statics. appContext is set once by the Application before anything else runs.
 */
public class HelperUtil {

    /**
     * Every method here that touches preferences or resources uses it and throws
     * NullPointerException if it is still unset.
     */
    public static Context appContext;

    /**
     * The content files on screen in landscape, so the viewers can page through the same list.
     */
    public static List<ContentFile> HelperContentFiles;

    /**
     * A separate file from "TenantData" and from the default preferences AppStorageAgent uses.
     */
    private static final String PREFERENCES = "VelriFenPreferences";
    private static final String KEY_FRESH_INSTALLATION_REQUIRED = "fresh_installation_required";
    private static final String KEY_LAST_UPDATED = "last_updated";

    private static SharedPreferences preferences() {
        return appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Marks that the local content must be fetched again in full, after a schema change.
     */
    public static void setFreshInstallationRequired() {
        // Only sets the flag; nothing here clears it.
        preferences().edit().putBoolean(KEY_FRESH_INSTALLATION_REQUIRED, true).apply();
    }

    /**
     * The time of the last content update, sent with every request; "0" before the first one.
     */
    public static String getLastUpdatedAsString() {
        // Stored as a String, so it is sent exactly as saved.
        return preferences().getString(KEY_LAST_UPDATED, "0");
    }

    /**
     * The tenant endpoint stored in preferences takes precedence over the built-in setting, as it
     * does for app_id.
     */
    public static String getApiEndpoint() {
        // The built-in default is read from resources on each call, even when the preference
        // exists.
        return appContext.getSharedPreferences("TenantData", Context.MODE_PRIVATE)
                .getString("api_endpoint", appContext.getString(R.string.api_endpoint));
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceCategory() {
        return appContext.getResources().getBoolean(R.bool.is_tablet) ? "tablet" : "phone";
    }

    public static long getSecSince1970() {
        // Whole seconds, truncated: 1,999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * True only when Integer.parseInt accepts the value, as the analytics entry keeps ids as ints.
     */
    public static boolean isNumeric(String value) {
        try {
            // Accepts a sign, so "-12" is numeric. null, "", "1.5" and values past int range such
            // as "3000000000" are not.
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Callers without a context of their own pass null; the app context is used then.
     */
    public static boolean isConnectedToInternet(Context context) {
        Context ctx = context != null ? context : appContext;
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no network. A connected network need not reach the internet.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isGalleryModeEnabled() {
        return ApplicationModel.getCurrentApplication().getGalleryModeEnabled();
    }

    /**
     * Available memory in MB.
     */
    public static long getCurrentFreeMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // Integer division rounds down: 1,610,612,736 bytes gives 1536, and anything under 1 MB
        // gives 0.
        return info.availMem / (1024 * 1024);
    }
}
