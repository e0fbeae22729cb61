package com.velrifen.helper.products.slide

import androidx.fragment.app.Fragment
import com.velrifen.helper.products.contentcategory.ContentCategoryAdapter
import com.velrifen.helper.products.contentcategory.ContentCategoryFragmentPresenter

/**
 * The product's categories beside its image; they behave as on phones.
 */
class SlideProductFragmentPresenter(fragment: Fragment, productId: String) {

    private val categories = ContentCategoryFragmentPresenter(fragment, productId)

    /**
     * A getter over the wrapped presenter, so the binding always gets that one adapter.
     */
    val adapter: ContentCategoryAdapter
        get() = categories.adapter
}
