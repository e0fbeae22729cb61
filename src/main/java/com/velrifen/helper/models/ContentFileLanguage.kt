/*
 * Gson-mapped link that ties one content file to one application language, each referenced by id.
 * Unlike ApplicationLanguage, equality and hashing here cover all three ids, not just id.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class ContentFileLanguage(private val id: String,
                               @SerializedName("content_file_id") val contentFileId: String,
                               @SerializedName("application_language_id") val applicationLanguageId:String) {

    fun getId(): String = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentFileLanguage) return false

        if (id != other.id) return false
        if (contentFileId != other.contentFileId) return false
        if (applicationLanguageId != other.applicationLanguageId) return false

        return true
    }

    /**
     * Folds the three ids together with multiplier 31 in declaration order, using the same fields
     * as equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + contentFileId.hashCode()
        result = 31 * result + applicationLanguageId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentFileLanguage(id=$id, contentFileId=$contentFileId, applicationLanguageId=$applicationLanguageId)"
    }


}
