/*
 * Pairs a product id with a tag id; either may be null.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class ProductTag(
    @SerializedName("product_id") val productId: String?,
    @SerializedName("tag_id") val tagId: String?
) : SSBaseModel()
