/*
 * Hosts one product screen as a child fragment placed in this fragment's own root view, picking
 * the category list or the side-by-side slide view from the portrait_mode resource.
 * ContentCategoryFragmentPresenter adds file lists to this child fragment manager's back stack,
 * and onBackPress unwinds that stack one entry at a time before letting Back through.
 */
package com.velrifen.helper.products.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.velrifen.helper.R
import com.velrifen.helper.databinding.FragmentProductContainerFragmentBinding
import com.velrifen.helper.fragment.BackPressAwareFragment
import com.velrifen.helper.products.contentcategory.ContentCategoryFragment
import com.velrifen.helper.products.slide.SlideProductFragment

/**
 * One product: its categories first; a category's file list goes on this fragment's back stack.
 */
class ProductContainerFragment : Fragment(), BackPressAwareFragment {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProductContainerFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the child itself; adding another
        // here would put a second one over it.
        if (savedInstanceState != null) return
        val productId = requireArguments().getString(PRODUCT_ID)!!
        val content = if (resources.getBoolean(R.bool.portrait_mode)) {
            ContentCategoryFragment.newInstance(productId)
        } else {
            SlideProductFragment.newInstance(productId)
        }
        childFragmentManager.beginTransaction()
            .replace(view.id, content)
            .commit()
    }

    override fun onBackPress(): Boolean {
        // An empty stack means the first child is showing, so false leaves Back to the caller.
        if (childFragmentManager.backStackEntryCount == 0) return false
        childFragmentManager.popBackStack()
        return true
    }

    companion object {
        private const val PRODUCT_ID = "product_id"

        fun newInstance(productId: String): Fragment =
            ProductContainerFragment().apply { arguments = bundleOf(PRODUCT_ID to productId) }
    }
}
