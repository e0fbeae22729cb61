package com.pspdfkit.utils;

import android.util.Log;

/** Stand-in for the PDF SDK's logger. */
public class PdfLog {
    public static void e(String tag, Throwable throwable, String message, Object... args) {
        Log.e(tag, String.format(message, args), throwable);
    }
}
