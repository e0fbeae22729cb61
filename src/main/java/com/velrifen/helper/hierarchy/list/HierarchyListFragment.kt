/*
 * Shows one hierarchy level as a list and, when a tapped product has children, replaces itself
 * with a new instance for the next level. newInstance packs the hierarchy id, the parent place id
 * and an optional list of product ids into the arguments. onCreateView reads them back, builds an
 * adapter whose click callback is openProduct, and picks a presenter: it loads by hierarchy
 * children when the id list is empty, and by the given ids otherwise. A MainScope made for each
 * view carries the presenter's load and is cancelled in onDestroyView.
 */
package com.velrifen.helper.hierarchy.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.velrifen.helper.databinding.FragmentHierarchyListBinding
import com.velrifen.helper.dbagents.HierarchyProductDAO
import com.velrifen.helper.hierarchy.NewHierarchyActivity
import com.velrifen.helper.models.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * One hierarchy level as a list (phones). Deeper levels replace it on the parent's back stack.
 */
class HierarchyListFragment : Fragment() {

    /**
     * Made anew in every onCreateView and cancelled in onDestroyView, so it lives exactly as long
     * as the view.
     */
    private lateinit var scope: CoroutineScope

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The !! throws when an argument is missing; newInstance always sets all three.
        val hierarchyId = args.getString(HIERARCHY_ID)!!
        val parentId = args.getString(PARENT_ID)!!
        val productList = args.getStringArrayList(PRODUCT_LIST)!!
        val activity = requireActivity() as AppCompatActivity
        val adapter = HierarchyListAdapter { product -> openProduct(hierarchyId, parentId, product) }

        // Must exist before a presenter is built, because the presenter launches its load from its
        // init block.
        scope = MainScope()
        val binding = FragmentHierarchyListBinding.inflate(inflater, container, false)
        // An empty list means the level comes from the hierarchy's children of parentId; a
        // non-empty list shows exactly those products.
        binding.presenter = if (productList.isEmpty()) {
            HierarchyListFragmentPresenter.hierarchyByIdPresenter(scope, activity, hierarchyId, parentId, adapter)
        } else {
            HierarchyListFragmentPresenter.productListPresenter(scope, activity, adapter, productList = productList)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling drops a load still running, so it never reaches the adapter of a view that is
        // gone.
        scope.cancel()
    }

    /**
     * Returns true only when a deeper level was opened, which makes the adapter keep this row
     * marked.
     */
    private fun openProduct(hierarchyId: String, parentId: String, product: Product): Boolean {
        val next = HierarchyProductDAO.getHierarchyProductWithChildren(requireContext(), hierarchyId, parentId, product.id)
        // No children at this place, so the product's own screen opens instead of a new level.
        if (next == null) {
            startActivity(NewHierarchyActivity.newProductIntent(requireContext(), product.id,
                (requireActivity() as NewHierarchyActivity).sectionId))
            return false
        }
        // id is the container this fragment sits in; the back stack entry lets Back return to this
        // level. The new level gets no id list, so it loads by hierarchy using next.id as its
        // parent.
        parentFragmentManager.beginTransaction()
            .replace(id, newInstance(hierarchyId, next.id))
            .addToBackStack(null)
            .commit()
        return true
    }

    companion object {
        private const val HIERARCHY_ID = "hierarchy_id"
        private const val PARENT_ID = "parent_hierarchy_product_id"
        private const val PRODUCT_LIST = "product_list"

        /**
         * productList defaults to empty, which selects loading by hierarchy children.
         */
        fun newInstance(hierarchyId: String, parentHierarchyProductId: String, productList: List<String> = emptyList()) =
            HierarchyListFragment().apply {
                arguments = bundleOf(
                    HIERARCHY_ID to hierarchyId,
                    PARENT_ID to parentHierarchyProductId,
                    PRODUCT_LIST to ArrayList(productList)
                )
            }
    }
}
