package com.velrifen.helper.Activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.velrifen.helper.utilities.HelperUtil;

/**
 * Base of the app's screens: action bar setup, the orientation rule and the network state that
 * analytics entries carry.
 */
public class VelriFenBaseActivity extends AppCompatActivity {

    // Read by HomebrewAnalyticsAgent for every entry it stores.
    public static boolean isWiFiEnabled;
    /**
     * Both flags stay false while there is no default network.
     */
    public static boolean isCellularEnabled;

    private static final String SESSION_PREFS = "VelriFenSession";
    private static final String KEY_TIME_LEFT_FOREGROUND = "time_left_foreground";

    /**
     * One per process. It is created in a static method, so it holds no activity.
     */
    private static ConnectivityManager.NetworkCallback networkCallback;

    // Subclasses set these before super.onCreate.
    protected boolean needsActionBar = false;
    protected boolean needsHomeButton = false;

    protected String viewingContentFileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the theme has no action bar. The two flags then have no effect.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (needsActionBar) {
                actionBar.setDisplayHomeAsUpEnabled(needsHomeButton);
            } else {
                actionBar.hide();
            }
        }

        // The application context, because the callback outlives this activity.
        watchNetwork(getApplicationContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The last screen to stop marks when the app left the foreground; the next session start
        // reports it as the end of this session.
        getSharedPreferences(SESSION_PREFS, MODE_PRIVATE).edit()
                .putLong(KEY_TIME_LEFT_FOREGROUND, HelperUtil.getSecSince1970()).apply();
    }

    /**
     * Seconds since 1970 at which the app last left the foreground, 0 when it never did.
     */
    public long getTimeAppLeftForeground() {
        return getSharedPreferences(SESSION_PREFS, MODE_PRIVATE).getLong(KEY_TIME_LEFT_FOREGROUND, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this screen; it does not start a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setRequestedOrientationWithResource(boolean isPortrait) {
        setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setViewingContentFile(String contentFileId) {
        viewingContentFileId = contentFileId;
    }

    // One process-wide callback keeps the flags current from the first screen on.
    private static void watchNetwork(Context appContext) {
        // Later screens skip this. The first registration keeps serving every screen.
        if (networkCallback != null) return;

        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the flags at once rather than waiting for the first callback. Offline,
        // getActiveNetwork gives null and both flags become false.
        setNetworkFlags(cm.getNetworkCapabilities(cm.getActiveNetwork()));

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                setNetworkFlags(capabilities);
            }

            @Override
            public void onLost(Network network) {
                // Losing the default network clears both flags until another network reports
                // capabilities.
                setNetworkFlags(null);
            }
        };
        cm.registerDefaultNetworkCallback(networkCallback);
    }

    private static void setNetworkFlags(NetworkCapabilities capabilities) {
        isWiFiEnabled = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        isCellularEnabled = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
