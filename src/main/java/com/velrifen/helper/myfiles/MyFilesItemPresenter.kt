package com.velrifen.helper.myfiles

import android.view.View
import com.velrifen.helper.fileviewer.ContentFileViewer
import com.velrifen.helper.models.ContentFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * What a My Files row shows of its file; a click opens the file.
 */
open class MyFilesItemPresenter(private val contentFile: ContentFile) {

    val readableName: String?
        get() = contentFile.readableName

    val fileName: String?
        get() = contentFile.fileName

    // The date column shows when the file was last opened, "Mar 14" over "2024"; never opened
    // shows nothing.
    val dateTopLine: String
        get() = formatLastAccessed("MMM d")

    /**
     * Uses the same last-opened time as dateTopLine and is empty in the same case.
     */
    val dateYear: String
        get() = formatLastAccessed("yyyy")

    fun onClick(view: View) {
        // Opens the file by id, so the id must already be set.
        ContentFileViewer.openFile(view.context, contentFile.id)
    }

    private fun formatLastAccessed(pattern: String): String =
        if (contentFile.lastAccessed > 0) {
            // Month names follow the device locale.
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(contentFile.lastAccessed))
        } else {
            ""
        }
}
