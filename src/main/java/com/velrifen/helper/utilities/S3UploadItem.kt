package com.velrifen.helper.utilities

import android.content.Context

/**
 * One file for the file store: the file at filePath goes to <folderName>/<fileName>. The context
 * reads the upload settings.
 */
class S3UploadItem(
    val context: Context,
    val folderName: String,
    val filePath: String,
    val fileName: String
)
