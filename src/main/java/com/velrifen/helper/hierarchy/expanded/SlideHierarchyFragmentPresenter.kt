package com.velrifen.helper.hierarchy.expanded

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.velrifen.helper.dbagents.HierarchyProductDAO
import com.velrifen.helper.hierarchy.NewHierarchyActivity
import com.velrifen.helper.models.Product
import kotlinx.coroutines.CoroutineScope

/**
 * The hierarchy as columns (tablets): a product with children adds the column of its children,
 * any other product opens its own screen.
 */
class SlideHierarchyFragmentPresenter(
    coroutineScope: CoroutineScope,
    private val activity: AppCompatActivity,
    private val hierarchyId: String,
    parentHierarchyProductId: String,
    productList: List<String>
) {

    /**
     * The first column is index 0 and starts from parentHierarchyProductId. An empty product list
     * is passed as null, so that column has no explicit product list.
     */
    private val columns = SlideHierarchyItemAdapter(coroutineScope, activity, ::onProductClick,
        listOf(SlideHierarchyItemData(0, hierarchyId, parentHierarchyProductId, productList.ifEmpty { null })))

    /**
     * Callers get the column adapter only as a plain RecyclerView adapter, so columns can be
     * changed only through this presenter.
     */
    val adapter: RecyclerView.Adapter<*>
        get() = columns

    /**
     * Returns true only when the tapped product has children and a column was added, which tells
     * the list to mark that product.
     */
    private fun onProductClick(columnIndex: Int, product: Product, parentId: String): Boolean {
        val next = HierarchyProductDAO.getHierarchyProductWithChildren(activity, hierarchyId, parentId, product.id)
        if (next == null) {
            // Assumes the host is a NewHierarchyActivity. The cast throws for any other activity.
            activity.startActivity(NewHierarchyActivity.newProductIntent(activity, product.id,
                (activity as NewHierarchyActivity).sectionId))
            return false
        }
        columns.addProduct(columnIndex, next)
        return true
    }

    /**
     * @return true when a column was removed; the first column always stays
     */
    fun removeLastColumn(): Boolean {
        // At one column or fewer nothing is removed, so back from the first column reaches the
        // caller.
        if (columns.itemCount <= 1) return false
        columns.removeLastItem()
        return true
    }
}
