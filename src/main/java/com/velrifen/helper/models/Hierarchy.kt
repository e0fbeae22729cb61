/*
 * A named hierarchy with an image URL; both default to null when absent.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class Hierarchy(
    @SerializedName("hierarchy_name") val hierarchyName: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null
) : SSBaseModel()
