package com.velrifen.helper.utilities;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.velrifen.helper.R;

/**
 * The app's fonts, loaded once and shared by the views that draw text.
 */
public class FontHelper {

    private static FontHelper instance;

    public final Typeface fontBold;

    private FontHelper() {
        fontBold = ResourcesCompat.getFont(HelperUtil.appContext, R.font.font_bold);
    }

    public static FontHelper getInstance() {
        // Not synchronised, so two threads calling at once may each load the font.
        if (instance == null)
            instance = new FontHelper();
        return instance;
    }
}
