/*
 * Gson-mapped record of one language an application offers, with flags for interface and content
 * use. Equality and hashing look only at id, so two instances with the same id but different
 * codes, names or flags compare equal.
 */
package com.velrifen.helper.models

import com.google.gson.annotations.SerializedName

data class ApplicationLanguage(private val id: String,
                               @SerializedName("language_code") val languageCode: String,
                               @SerializedName("language_name") val languageName: String,
                               @SerializedName("is_app_interface_enabled") val appInterfaceEnabled: Boolean,
                               @SerializedName("is_app_content_enabled") val appContentEnabled: Boolean) {

    fun getId(): String = id

    /**
     * The javaClass check makes subclass instances unequal to this class, even when their ids
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ApplicationLanguage
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


}
