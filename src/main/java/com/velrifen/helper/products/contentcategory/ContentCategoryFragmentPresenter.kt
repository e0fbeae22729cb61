package com.velrifen.helper.products.contentcategory

import androidx.fragment.app.Fragment
import com.velrifen.helper.dbagents.ContentCategoryDAO
import com.velrifen.helper.models.ContentCategory
import com.velrifen.helper.products.contentfile.ContentFileListFragment
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent

/**
 * The categories of a product's files. A category's file list takes the fragment's place in the
 * product container, so Back returns to the categories.
 */
class ContentCategoryFragmentPresenter(private val fragment: Fragment, private val productId: String) {

    /**
     * The categories are read on the calling thread while the presenter is built. The fragment
     * must be attached, or requireContext throws.
     */
    val adapter = ContentCategoryAdapter(::openCategory).apply {
        showCategories(ContentCategoryDAO.getCategoriesForProduct(fragment.requireContext(), productId))
    }

    private fun openCategory(category: ContentCategory) {
        HomebrewAnalyticsAgent.reportCategoryTouch(category.id)
        // The parent's manager and this fragment's own id mean the file list replaces whichever
        // fragment holds this presenter. addToBackStack lets ProductContainerFragment.onBackPress
        // pop it.
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, ContentFileListFragment.newInstance(productId, category.id))
            .addToBackStack(null)
            .commit()
    }
}
