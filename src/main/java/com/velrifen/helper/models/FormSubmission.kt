package com.velrifen.helper.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.velrifen.helper.dbagents.FormSubmissionDAO

/**
 * A form sent from an HTML5 package, kept until the server takes it. timestamp is in seconds
 * since 1970, the unit of the sync's cutoff. The local row id is not sent.
 */
data class FormSubmission(
    @SerializedName("form_data") val formData: String?,
    val timestamp: Long
) {
    /**
     * Gson skips transient fields, so the id is never sent. Being in the body, it is also outside
     * equals and copy.
     */
    @Transient
    var id: String? = null

    fun deleteFromDataBase(context: Context) {
        // Removes the row this id names, so id must be set before calling.
        FormSubmissionDAO().delete(context, this)
    }
}
