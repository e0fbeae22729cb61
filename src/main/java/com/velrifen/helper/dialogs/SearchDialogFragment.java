package com.velrifen.helper.dialogs;

/**
 * The search screen is not part of this code; only the flag the viewers read is kept.
 */
public class SearchDialogFragment {

    // True while a file opened from search is shown; the PDF viewer clears it.
    public static boolean fromSearch = false;
}
