/*
 * Builds the landscape product view: the bound layout gets a presenter for the product's
 * categories and the location of the product's image, both found from the id in the arguments.
 */
package com.velrifen.helper.products.slide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.velrifen.helper.databinding.FragmentSlidableProductBinding
import com.velrifen.helper.dbagents.ProductDAO
import com.velrifen.helper.utilities.S3Item

/**
 * A product's image and categories side by side (tablets).
 */
class SlideProductFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val productId = requireArguments().getString(PRODUCT_ID)!!
        val binding = FragmentSlidableProductBinding.inflate(inflater, container, false)
        binding.presenter = SlideProductFragmentPresenter(this, productId)
        // image stays null when no product has this id or its imagePath is null; otherwise the
        // path is split into folder and file name.
        binding.image = ProductDAO.getProductForID(requireContext(), productId)?.imagePath?.let { S3Item.S3URL(it) }
        return binding.root
    }

    companion object {
        private const val PRODUCT_ID = "product_id"

        fun newInstance(productId: String) =
            SlideProductFragment().apply { arguments = bundleOf(PRODUCT_ID to productId) }
    }
}
