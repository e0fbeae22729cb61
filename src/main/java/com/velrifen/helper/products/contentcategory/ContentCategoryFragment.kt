/*
 * Shows a product's categories through a data-bound layout whose presenter is built from the
 * product id that newInstance stores in the arguments.
 */
package com.velrifen.helper.products.contentcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.velrifen.helper.databinding.FragmentContentCategoryListBinding

/**
 * A product's categories (phones).
 */
class ContentCategoryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentContentCategoryListBinding.inflate(inflater, container, false)
        // A new presenter, and so a fresh read of the categories, comes with each view; arguments
        // lacking the id throw here.
        binding.presenter = ContentCategoryFragmentPresenter(this, requireArguments().getString(PRODUCT_ID)!!)
        return binding.root
    }

    companion object {
        private const val PRODUCT_ID = "product_id"

        fun newInstance(productId: String) =
            ContentCategoryFragment().apply { arguments = bundleOf(PRODUCT_ID to productId) }
    }
}
