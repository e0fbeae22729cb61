package com.velrifen.helper.customConfigs;

import com.google.gson.Gson;
import com.velrifen.helper.R;
import com.velrifen.helper.utilities.HelperUtil;

import java.io.InputStreamReader;
import java.io.Reader;

/**
 * A view override record ("VOR"): the screen that opens one content file in place of its type's
 * viewer, on phones, tablets or both. The records ship in res/raw/view_overrides.json.
 */
public class ViewOverride {

    public static final String EXTRA_FILE_ID = "fileID";

    /**
     * Gson fills these from JSON keys of the same names. Renaming a field stops it from loading.
     */
    private String contentId;
    private String targetClass;
    private boolean isPhone;
    private boolean isTablet;

    public String getTargetClass() {
        return targetClass;
    }

    public boolean getIsPhone() {
        return isPhone;
    }

    public boolean getIsTablet() {
        return isTablet;
    }

    /**
     * The record for the given content file, or null when it has none.
     */
    public static ViewOverride getFileVORforID(String fileId) {
        ViewOverride[] records;
        // The raw file is opened and parsed again on every call; nothing is kept between calls.
        try (Reader reader = new InputStreamReader(HelperUtil.appContext.getResources().openRawResource(R.raw.view_overrides))) {
            records = new Gson().fromJson(reader, ViewOverride[].class);
        } catch (java.io.IOException e) {
            return null;
        }
        // The first record whose contentId equals fileId wins. Records without a contentId never
        // match, and a null fileId matches none.
        for (ViewOverride record : records) {
            if (record.contentId != null && record.contentId.equals(fileId)) {
                return record;
            }
        }
        return null;
    }
}
