package com.velrifen.helper;

import android.app.Application;

import com.velrifen.helper.utilities.HelperUtil;
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent;
import com.velrifen.helper.utilities.SSHttpHelper;

import timber.log.Timber;

public class VelriFenApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the DAOs, the HTTP client and the analytics timer all read it.
        HelperUtil.appContext = this;
        // One tree only, even when the process creates the application more than once.
        Timber.uprootAll();
        Timber.plant(new Timber.DebugTree());
        // Runs after appContext is set, which the HTTP client reads.
        SSHttpHelper.setupInstance(this);
        // Started after appContext is set, because the analytics timer reads it.
        HomebrewAnalyticsAgent.startTimer(this);
    }
}
