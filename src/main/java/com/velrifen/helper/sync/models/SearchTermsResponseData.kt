package com.velrifen.helper.sync.models

import com.google.gson.annotations.SerializedName

/**
 * The search terms the server suggests, kept in table_search_term.
 */
data class SearchTermsResponseData(
    @SerializedName("SearchTerms") val searchTerms: List<String>
)
