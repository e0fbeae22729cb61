/*
 * Describes one column: its position, hierarchy, parent product and optional fixed products.
 */
package com.velrifen.helper.hierarchy.expanded

internal data class SlideHierarchyItemData(
	val hierarchyIndex: Int,
	val hierarchyId: String,
	val parentHierarchyProductId: String = "0",
	val productList: List<String>? = null
)
