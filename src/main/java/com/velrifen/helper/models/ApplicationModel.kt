/*
 * Holds the application's settings under the serialized names of the synced JSON, each defaulting
 * to false or null. getCurrentApplication always returns an instance, falling back to the defaults
 * when nothing is stored.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName
import com.velrifen.helper.dbagents.ApplicationModelDAO
import com.velrifen.helper.utilities.HelperUtil

/**
 * The tenant application's settings, one row in table_application.
 */
data class ApplicationModel(
    @SerializedName("annotations_enabled") val annotationsEnabled: Boolean = false,
    @SerializedName("gallery_mode_enabled") val galleryModeEnabled: Boolean = false,
    @SerializedName("content_password") val contentPassword: String? = null,
    @SerializedName("thumbnail_enabled") val thumbnailEnabled: Boolean = false,
    @SerializedName("comm_app_name") val commAppName: String? = null,
    @SerializedName("comm_entity_name") val commEntityName: String? = null,
    @SerializedName("sync_over_cellular") val syncOverCellular: Boolean = false
) : SSBaseModel() {

    companion object {
        /**
         * The stored application, or the defaults before the first sync has stored one.
         */
        @JvmStatic
        fun getCurrentApplication(): ApplicationModel {
            // A default instance never has its lateinit id set, so reading id on it throws.
            return ApplicationModelDAO.getApplication(HelperUtil.appContext) ?: ApplicationModel()
        }
    }
}
