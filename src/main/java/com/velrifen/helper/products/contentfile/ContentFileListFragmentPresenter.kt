package com.velrifen.helper.products.contentfile

import android.content.Context
import com.velrifen.helper.contentitem.ContentItemAdapter
import com.velrifen.helper.contentitem.ContentItemPresenterDelegate
import com.velrifen.helper.databinding.ImageBindingAdapters
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.fileviewer.ContentFileViewer
import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.utilities.S3Item

/**
 * The files of one product in one category. Both columns hold comma-separated ids; SQL only
 * narrows the rows, the exact match is made on the split ids so "1" does not match "12".
 */
class ContentFileListFragmentPresenter(context: Context, productId: String, categoryId: String) {

    val files: List<ContentFile> = ContentFileDAO
        .getContentFileWithQuery(context, "${ContentFileDAO.COL_PRODUCT_PARENT_ID} LIKE ?", "%$productId%")
        .filter { productId in ids(it.productParentIDs) && categoryId in ids(it.categories) }

    val adapter = ContentItemAdapter().apply {
        items = files.map { file ->
            ContentItemPresenterDelegate(file.readableName, file.fileName,
                { ImageBindingAdapters.loadBitmap(it, S3Item.S3URL(file.thumbnail)) }) {
                ContentFileViewer.openFile(context, file.id)
            }
        }
    }

    private fun ids(column: String?) = column.orEmpty().split(",").map { it.trim() }
}
