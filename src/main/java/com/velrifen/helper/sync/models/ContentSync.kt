/*
 * Pairs a success flag with sync data that may be null.
 */
package com.velrifen.helper.sync.models

data class ContentSync(

    val success: Boolean,
    val data: ContentSyncData?
)
