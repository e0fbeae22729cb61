package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

/**
 * A translated value of one field of one model row, for one locale.
 */
data class Translation(
    val id: String?,
    val locale: String?,
    val model: String?,
    val field: String?,
    val content: String?,
    @SerializedName("foreign_key") val foreignKey: String?
)
