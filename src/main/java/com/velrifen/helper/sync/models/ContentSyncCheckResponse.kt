/*
 * Wraps change-check data; files count as changed only when hasChanges is exactly the lowercase
 * string "true".
 */
package com.velrifen.helper.sync.models

data class ContentSyncCheckResponse(
    val data: ContentSyncCheckResponseData
) {
    fun haveFilesChangedSinceLastSync(): Boolean {
        return this.data.hasChanges == FILES_CHANGED
    }

    companion object {
        private const val FILES_CHANGED = "true"
    }
}
