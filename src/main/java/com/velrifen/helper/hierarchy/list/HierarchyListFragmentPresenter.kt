/*
 * Builds the presenter of one product list from one of two loaders and starts loading as soon as
 * it is made. The private constructor takes a load function; init launches a coroutine in the
 * given scope, runs load on Dispatchers.IO, and hands the result to adapter.showProducts.
 * productListPresenter loads products by explicit ids, while hierarchyByIdPresenter first reads
 * the children of a parent place and then loads their products.
 */
package com.velrifen.helper.hierarchy.list

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.velrifen.helper.dbagents.HierarchyProductDAO
import com.velrifen.helper.dbagents.ProductDAO
import com.velrifen.helper.models.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One list of products, read off the main thread and handed to the adapter when ready.
 */
class HierarchyListFragmentPresenter private constructor(
    coroutineScope: CoroutineScope,
    private val activity: AppCompatActivity,
    val adapter: HierarchyListAdapter,
    load: (Context) -> List<Product>
) {

    init {
        coroutineScope.launch {
            // After withContext, the coroutine resumes on the scope's dispatcher, so with the
            // fragment's MainScope showProducts runs on the main thread.
            adapter.showProducts(withContext(Dispatchers.IO) { load(activity) })
        }
    }

    companion object {

        fun productListPresenter(coroutineScope: CoroutineScope, activity: AppCompatActivity,
                                 adapter: HierarchyListAdapter, productList: List<String>) =
            HierarchyListFragmentPresenter(coroutineScope, activity, adapter) { context ->
                ProductDAO.getProductsForIDs(context, productList)
            }

        fun hierarchyByIdPresenter(coroutineScope: CoroutineScope, activity: AppCompatActivity,
                                   hierarchyId: String, parentHierarchyProductId: String,
                                   adapter: HierarchyListAdapter) =
            HierarchyListFragmentPresenter(coroutineScope, activity, adapter) { context ->
                val level = HierarchyProductDAO.getChildren(context, hierarchyId, parentHierarchyProductId)
                // A level with no children gives an empty id list.
                ProductDAO.getProductsForIDs(context, level.map { it.productId })
            }
    }
}
