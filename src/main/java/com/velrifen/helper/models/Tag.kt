/*
 * A named tag that refers by tagGroupId to its tag group.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class Tag(
    val name: String?,
    @SerializedName("tag_group_id") val tagGroupId: String?
) : SSBaseModel()
