/*
 * Shows one category's files for a product: the presenter is built from both ids in the arguments
 * and bound to the layout. Its file list is also stored in a static field before the view is
 * returned, so the screens that read that field see the same list as this one.
 */
package com.velrifen.helper.products.contentfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.velrifen.helper.R
import com.velrifen.helper.databinding.FragmentContentFileListBinding
import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.utilities.HelperUtil

/**
 * The files of a product's category. The list on screen is kept where the image gallery looks
 * for it: FragmentContentFiles on phones, HelperUtil.HelperContentFiles on tablets.
 */
class ContentFileListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val presenter = ContentFileListFragmentPresenter(requireActivity(), args.getString(PRODUCT_ID)!!,
            args.getString(CATEGORY_ID)!!)
        // With portrait_mode true FragmentContentFiles is set, otherwise
        // HelperUtil.HelperContentFiles; the other field keeps its earlier list.
        if (resources.getBoolean(R.bool.portrait_mode)) {
            FragmentContentFiles = presenter.files
        } else {
            HelperUtil.HelperContentFiles = presenter.files
        }
        val binding = FragmentContentFileListBinding.inflate(inflater, container, false)
        binding.presenter = presenter
        return binding.root
    }

    companion object {
        private const val PRODUCT_ID = "product_id"
        private const val CATEGORY_ID = "category_id"

        @JvmField
        var FragmentContentFiles: List<ContentFile>? = null

        fun newInstance(productId: String, categoryId: String) =
            ContentFileListFragment().apply {
                arguments = bundleOf(PRODUCT_ID to productId, CATEGORY_ID to categoryId)
            }
    }
}
