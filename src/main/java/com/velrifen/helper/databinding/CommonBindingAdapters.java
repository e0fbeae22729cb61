package com.velrifen.helper.databinding;

import android.view.View;

// Called from the binding Impls by their unqualified name, so it lives beside them.
public class CommonBindingAdapters {

    // Hidden views take no room: the My Files sections collapse when they have nothing to show.
    public static void setVisibility(View view, boolean visible) {
        // True maps to VISIBLE and false to GONE. INVISIBLE is never used.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
