/*
 * Keeps form submissions in a table until they are removed. store inserts a row with the form data
 * and timestamp, and delete removes one by key. The companion's queries map every returned row to
 * a FormSubmission through toSubmission, reading the key as text.
 */
package com.velrifen.helper.dbagents

import android.content.Context
import android.database.Cursor
import androidx.core.content.contentValuesOf
import com.velrifen.helper.extensions.mapUntilComplete
import com.velrifen.helper.models.FormSubmission

/**
 * Form submissions waiting to be sent.
 */
class FormSubmissionDAO : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_FORM_DATA to TYPE_TEXT,
            COL_TIMESTAMP to TYPE_INT
        )
    }

    fun store(context: Context, model: FormSubmission): Long {
        // No id is put, so the key is left to the insert and this call does not set the model's
        // id.
        val values = contentValuesOf(
            COL_FORM_DATA to model.formData,
            COL_TIMESTAMP to model.timestamp
        )
        return insert(context, TABLE, values)
    }

    fun delete(context: Context, model: FormSubmission) {
        // A submission whose id is null, such as one never read back from the table, is skipped
        // without a query.
        model.id?.let { removeEntry(context, TABLE, KEY_ID, it) }
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_form_submission"
        const val KEY_ID = "_id"
        const val COL_FORM_DATA = "form_data"
        const val COL_TIMESTAMP = "timestamp"

        @JvmStatic
        fun getAllEntries(context: Context): List<FormSubmission> =
            query(context, "SELECT * FROM $TABLE", null)

        /**
         * Strictly older, as for file submissions: the cutoff is taken when the request goes out,
         * so a form stored in that same second may not have been sent.
         */
        @JvmStatic
        fun getEntriesOlderThan(context: Context, maxTimestamp: String): List<FormSubmission> =
            query(context, "SELECT * FROM $TABLE WHERE $COL_TIMESTAMP < ?", arrayOf(maxTimestamp))

        /**
         * use closes the cursor once the rows are in a list, and also when mapping throws.
         */
        private fun query(context: Context, sql: String, args: Array<String>?): List<FormSubmission> =
            VelriFenDatabaseHelper.getInstance(context).readableDatabase.rawQuery(sql, args)
                .use { cursor -> cursor.mapUntilComplete().map(::toSubmission).toList() }

        private fun toSubmission(cursor: Cursor): FormSubmission {
            // The timestamp column is INT, so it is read with getLong; form data may come back
            // null.
            val submission = FormSubmission(
                cursor.getString(cursor.getColumnIndex(COL_FORM_DATA)),
                cursor.getLong(cursor.getColumnIndex(COL_TIMESTAMP))
            )
            submission.id = cursor.getString(cursor.getColumnIndex(KEY_ID))
            return submission
        }
    }
}
