package com.velrifen.helper.hierarchy.list

import com.velrifen.helper.contentitem.ContentItemAdapter
import com.velrifen.helper.contentitem.ContentItemPresenterDelegate
import com.velrifen.helper.databinding.ImageBindingAdapters
import com.velrifen.helper.models.Product
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent
import com.velrifen.helper.utilities.S3Item

/**
 * The products of one hierarchy level. productClick returns true when the product opened a
 * further level; that product stays marked, so a column shows whose children follow it.
 */
class HierarchyListAdapter(private val productClick: (Product) -> Boolean) : ContentItemAdapter() {

    /**
     * -1 means no row is marked.
     */
    private var selectedPosition = -1

    fun showProducts(products: List<Product>) {
        // A new list can't keep a mark from the old one, since positions no longer match.
        selectedPosition = -1
        items = products.mapIndexed { position, product ->
            ContentItemPresenterDelegate(product.productName, null,
                { context -> ImageBindingAdapters.loadBitmap(context, S3Item.S3URL(product.imagePath)) }) {
                // Reported on every tap, whether the product opens a level or its own screen.
                HomebrewAnalyticsAgent.reportProductTouch(product.id)
                if (productClick(product)) {
                    selectedPosition = position
                    // The old and the new marked rows both need a rebind, and a full refresh
                    // covers both.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun isSelected(position: Int): Boolean = position == selectedPosition
}
