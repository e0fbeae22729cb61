package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

/**
 * imagePath is the product image's path on the file store; its local copy keeps the same folders
 * under the external files dir.
 */
data class Product(
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("image_path") val imagePath: String? = null
) : SSBaseModel()
