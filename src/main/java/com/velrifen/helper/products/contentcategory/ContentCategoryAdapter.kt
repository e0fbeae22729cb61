/*
 * Turns categories into rows of the shared content item list: each row gets the category's name,
 * description and thumbnail loader, and a tap passes that category to the callback.
 */
package com.velrifen.helper.products.contentcategory

import com.velrifen.helper.contentitem.ContentItemAdapter
import com.velrifen.helper.contentitem.ContentItemPresenterDelegate
import com.velrifen.helper.models.ContentCategory

class ContentCategoryAdapter(private val categoryClick: (ContentCategory) -> Unit) : ContentItemAdapter() {

    fun showCategories(categories: List<ContentCategory>) {
        items = categories.map { category ->
            ContentItemPresenterDelegate(category.categoryName, category.categoryDescription,
                category::getBitmapThumb) { categoryClick(category) }
        }
    }
}
