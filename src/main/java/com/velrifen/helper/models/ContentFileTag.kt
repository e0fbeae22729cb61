/*
 * Pairs a content file id with a tag id; either may be null.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class ContentFileTag(
    @SerializedName("content_file_id") val contentFileId: String?,
    @SerializedName("tag_id") val tagId: String?
) : SSBaseModel()
