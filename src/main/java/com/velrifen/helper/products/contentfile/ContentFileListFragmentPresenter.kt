/*
 * Loads one category's files of a product once, at construction, and lists them with their names,
 * file names and store thumbnails; a tap opens the file by id.
 */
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
 * The files of one product in one category.
 */
class ContentFileListFragmentPresenter(context: Context, productId: String, categoryId: String) {

    /**
     * Keeps a file when its categories field, split by splitIds, holds categoryId, so a file in
     * two categories shows in both lists.
     */
    val files: List<ContentFile> = ContentFileDAO.getContentFilesForProduct(context, productId)
        .filter { categoryId in ContentFileDAO.splitIds(it.categories) }

    val adapter = ContentItemAdapter().apply {
        items = files.map { file ->
            ContentItemPresenterDelegate(file.readableName, file.fileName,
                { ImageBindingAdapters.loadBitmap(it, S3Item.S3URL(file.thumbnail)) }) {
                ContentFileViewer.openFile(context, file.id)
            }
        }
    }
}
