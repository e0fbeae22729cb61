/*
 * Shows a hierarchy as columns through a data-bound SlideHierarchyFragmentPresenter built from the
 * fragment's arguments, and routes Back to the presenter so it can close the last column.
 */
package com.velrifen.helper.hierarchy.expanded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.velrifen.helper.databinding.FragmentSlidableHierarchyBinding
import com.velrifen.helper.fragment.BackPressAwareFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The hierarchy as side-by-side columns (tablets); Back closes the last column.
 */
class SlideHierarchyFragment : Fragment(), BackPressAwareFragment {

    /**
     * A new MainScope per view, handed to the presenter and cancelled in onDestroyView, so work
     * started for one view stops with it.
     */
    private lateinit var scope: CoroutineScope
    private var presenter: SlideHierarchyFragmentPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        scope = MainScope()
        val binding = FragmentSlidableHierarchyBinding.inflate(inflater, container, false)
        // The activity must be an AppCompatActivity and all three arguments must be present, as
        // newInstance sets them; otherwise this throws.
        presenter = SlideHierarchyFragmentPresenter(scope, requireActivity() as AppCompatActivity,
            args.getString(HIERARCHY_ID)!!, args.getString(PARENT_ID)!!, args.getStringArrayList(PRODUCT_LIST)!!)
        binding.presenter = presenter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope.cancel()
    }

    /**
     * Before any view exists, presenter is null and Back is left to the container; otherwise the
     * presenter's answer decides.
     */
    override fun onBackPress(): Boolean = presenter?.removeLastColumn() ?: false

    companion object {
        private const val HIERARCHY_ID = "hierarchy_id"
        private const val PARENT_ID = "parent_hierarchy_product_id"
        private const val PRODUCT_LIST = "product_list"

        /**
         * The list is copied into an ArrayList, the type getStringArrayList reads back in
         * onCreateView.
         */
        fun newInstance(hierarchyId: String, parentHierarchyProductId: String, productList: List<String>) =
            SlideHierarchyFragment().apply {
                arguments = bundleOf(
                    HIERARCHY_ID to hierarchyId,
                    PARENT_ID to parentHierarchyProductId,
                    PRODUCT_LIST to ArrayList(productList)
                )
            }
    }
}
