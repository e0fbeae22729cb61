package com.velrifen.helper.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.velrifen.helper.dbagents.HomebrewAnalyticsEntryDAO

/**
 * One analytics event as stored and as sent. timestamp is in seconds since 1970; the server
 * answers with the newest timestamp it saved. The local row id is not sent.
 */
data class HomebrewAnalyticsEntry(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("app_id") val appId: Int,
    @SerializedName("object_id") val objectId: Int,
    val notes: String?,
    val timestamp: Long,
    @SerializedName("event_type") val eventType: String?,
    @SerializedName("wifi_enabled") val wifiEnabled: Boolean,
    @SerializedName("cellular_enabled") val cellularEnabled: Boolean
) {
    /**
     * Gson skips transient fields, so the id is never sent. Being in the body, it is also outside
     * equals and copy.
     */
    @Transient
    var id: String? = null

    fun storeToDatabase(context: Context) {
        HomebrewAnalyticsEntryDAO().store(context, this)
    }

    fun deleteFromDataBase(context: Context) {
        // Deletes by the stored id, so only entries read back from the database can be deleted.
        HomebrewAnalyticsEntryDAO().delete(context, this)
    }
}
