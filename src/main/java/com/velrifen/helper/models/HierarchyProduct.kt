package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

/**
 * One place of a product in a hierarchy. Top-level entries have parent "0"; an entry's children
 * name its id as their parent, so the same product can sit at several places.
 */
data class HierarchyProduct(
    @SerializedName("hierarchy_id") val hierarchyId: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("parent_hierarchy_product_id") val parentHierarchyProductId: String = "0",
    val order: String? = null
) : SSBaseModel()
