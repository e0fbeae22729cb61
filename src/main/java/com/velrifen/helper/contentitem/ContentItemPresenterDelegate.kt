package com.velrifen.helper.contentitem

import android.content.Context
import android.graphics.Bitmap

/**
 * What one row of view_content_item shows: a product, a category or a content file. The image
 * is read when the row binds; with none the layout's placeholder stays.
 */
class ContentItemPresenterDelegate(
    val title: String?,
    val subTitle: String?,
    private val image: (Context) -> Bitmap?,
    private val click: () -> Unit
) {
    /**
     * Calls the lambda on every bind with nothing cached, so a recycled row reads its image again.
     */
    fun getImage(context: Context): Bitmap? = image(context)

    fun onItemClick() = click()
}
