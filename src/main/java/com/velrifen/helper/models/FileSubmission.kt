package com.velrifen.helper.models

/**
 * A file waiting for upload. timeCompleted is in seconds since 1970, the unit of the upload
 * cutoff; id stays null until the row is stored and is not read back.
 */
data class FileSubmission(
    val folderName: String?,
    val filePath: String?,
    val fileName: String?,
    val timeCompleted: Int
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var id: String? = null
}
