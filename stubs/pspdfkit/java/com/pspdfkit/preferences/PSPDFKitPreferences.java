package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the PDF SDK's stored viewer preferences. */
public class PSPDFKitPreferences {
    private static final String PREFERENCES = "PSPDFKit";
    private static final String ANNOTATION_CREATOR = "annotation_creator";

    private final SharedPreferences preferences;

    private PSPDFKitPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PSPDFKitPreferences get(Context context) {
        return new PSPDFKitPreferences(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    /** The author name put on annotations the user creates. */
    public void setAnnotationCreator(String name) {
        preferences.edit().putString(ANNOTATION_CREATOR, name).apply();
    }
}
