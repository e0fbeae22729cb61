/*
 * Pairs a content file id with a content category id; either may be null.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class ContentFileCategory(
    @SerializedName("content_file_id") val contentFileId: String?,
    @SerializedName("content_category_id") val contentCategoryId: String?
) : SSBaseModel()
