/*
 * Holds the hasChanges flag, which is read from JSON as a string rather than a boolean.
 */
package com.velrifen.helper.sync.models

import com.google.gson.annotations.SerializedName

data class ContentSyncCheckResponseData(

    @SerializedName("hasChanges")
    val hasChanges: String
)
