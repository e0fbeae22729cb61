package com.velrifen.helper.hierarchy.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.velrifen.helper.R
import com.velrifen.helper.databinding.FragmentHierarchyContainerBinding
import com.velrifen.helper.dbagents.HierarchyDAO
import com.velrifen.helper.fragment.BackPressAwareFragment
import com.velrifen.helper.hierarchy.expanded.SlideHierarchyFragment
import com.velrifen.helper.hierarchy.list.HierarchyListFragment
import com.velrifen.helper.utilities.S3Item

/**
 * Browses a hierarchy from the level under productId, or a plain list of products, over the
 * hierarchy's background image: as a list on phones, as columns on tablets.
 */
class HierarchyContainerFragment : Fragment(), BackPressAwareFragment {

    private lateinit var binding: FragmentHierarchyContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHierarchyContainerBinding.inflate(inflater, container, false)
        // The empty id of a product list finds no hierarchy, so no background image is set.
        val hierarchy = HierarchyDAO.getHierarchyForID(requireContext(), hierarchyId())
        binding.backgroundImage = hierarchy?.imageUrl?.let { S3Item.S3URL(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the child fragments come back by themselves after a recreation
        if (savedInstanceState != null) return
        val args = requireArguments()
        val parentId = args.getString(PRODUCT_ID)!!
        // newInstance always sets both arguments; a fragment built any other way throws here.
        val productList = args.getStringArrayList(PRODUCT_LIST)!!
        // portrait_mode picks the phone list or the tablet columns.
        val content = if (resources.getBoolean(R.bool.portrait_mode)) {
            HierarchyListFragment.newInstance(hierarchyId(), parentId, productList)
        } else {
            SlideHierarchyFragment.newInstance(hierarchyId(), parentId, productList)
        }
        // The first level is not put on the back stack, so onBackPress never pops it.
        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, content)
            .commit()
    }

    override fun onBackPress(): Boolean {
        val content = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
        // The child goes first: on tablets it closes columns before anything is popped.
        if (content is BackPressAwareFragment && content.onBackPress()) return true
        // deeper list levels (phones) are on the back stack
        if (childFragmentManager.backStackEntryCount > 0) {
            // popBackStack runs later, but Back counts as consumed now.
            childFragmentManager.popBackStack()
            return true
        }
        // false leaves Back to the activity.
        return false
    }

    // a product list has no hierarchy; the empty id matches nothing stored
    private fun hierarchyId() = requireArguments().getString(HIERARCHY_ID).orEmpty()

    companion object {
        private const val HIERARCHY_ID = "hierarchy_id"
        private const val PRODUCT_ID = "product_id"
        private const val PRODUCT_LIST = "product_list"

        /**
         * productId is the hierarchy product whose children are shown first, "0" for the top.
         * isHierarchyOnlyApp: such apps browse the same way; nothing here depends on it.
         */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(hierarchyId: String? = null, productId: String = "0", productList: List<String> = emptyList(),
                        isHierarchyOnlyApp: Boolean = false): Fragment =
            HierarchyContainerFragment().apply {
                // A null hierarchyId is stored as null; hierarchyId() turns it into the empty
                // string.
                arguments = bundleOf(
                    HIERARCHY_ID to hierarchyId,
                    PRODUCT_ID to productId,
                    PRODUCT_LIST to ArrayList(productList)
                )
            }
    }
}
