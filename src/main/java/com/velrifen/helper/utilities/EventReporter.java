package com.velrifen.helper.utilities;

import timber.log.Timber;

/**
 * File touches for the outside analytics service; that service is not part of this app, so the
 * events are logged.
 */
public class EventReporter {

    public static void reportFileTouch(String name, String fileId) {
        // Logged at info level through Timber; nothing appears unless a tree is planted.
        Timber.i("File touch: %s (%s)", name, fileId);
    }
}
