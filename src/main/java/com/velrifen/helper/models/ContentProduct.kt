/*
 * Pairs a content file id with a product id; either id may be null.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class ContentProduct(
    @SerializedName("content_file_id") val contentFileId: String?,
    @SerializedName("product_id") val productId: String?
) : SSBaseModel()
