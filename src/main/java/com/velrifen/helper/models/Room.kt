/*
 * A room with an internal name, a display name and a button title.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class Room(
    val name: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("button_title") val buttonTitle: String?
) : SSBaseModel()
