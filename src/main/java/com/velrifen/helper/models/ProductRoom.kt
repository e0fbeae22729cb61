/*
 * Pairs a product id with a room id; either may be null.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class ProductRoom(
    @SerializedName("product_id") val productId: String?,
    @SerializedName("room_id") val roomId: String?
) : SSBaseModel()
