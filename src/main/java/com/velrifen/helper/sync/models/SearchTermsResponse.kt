/*
 * Wraps a search-terms reply as a success flag plus its data payload.
 */
package com.velrifen.helper.sync.models

data class SearchTermsResponse (
    val success: Boolean,

    val data: SearchTermsResponseData
)
