/*
 * Maps ContentFileLanguage models to rows of table_content_file_language, each pairing a row id
 * with a content file ID and an application language ID. As a ContentSyncDelegate it reports the
 * table name, lists stored IDs, stores a model and deletes a list of IDs, all keyed on _id and
 * handed to helpers inherited from VelriFenDAO. Reading goes the other way:
 * getTranslationsForIdsWithLocale builds a parameterized SELECT, runs it on a database the caller
 * supplies and turns each row into a model through toContentFileLanguage.
 */
package com.velrifen.helper.dbagents

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import com.velrifen.helper.dbagents.sync.ContentSyncDelegate
import com.velrifen.helper.models.ContentFileLanguage
import android.database.Cursor

open class ContentFileLanguageDao: VelriFenDAO(), ContentSyncDelegate<ContentFileLanguage> {

    /**
     * Maps each column name to its SQL type in declaration order, which the linked map preserves.
     * _id is the integer primary key, and both link columns are stored as text.
     */
    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>(
            COL_ID to "INTEGER PRIMARY KEY",
            COL_CONTENT_FILE_ID to "TEXT",
            COL_APPLICATION_LANGUAGE_ID to "TEXT"
            )
    }

    /**
     * Runs on the open database it is given rather than opening one from a Context. contentIds are
     * bound as the query arguments, one per generated placeholder, so the two counts always match.
     * Rows are added in cursor order, and use closes the cursor even if a conversion throws.
     */
    fun getTranslationsForIdsWithLocale(database: SQLiteDatabase, contentIds:List<String>, locales: List<String>): List<ContentFileLanguage>{
        val translations = mutableListOf<ContentFileLanguage>()
        val query = createLocaleForeignKeyStatement(contentIds, locales)
        database.rawQuery(query, contentIds.toTypedArray()).use { cursor ->
            while (cursor.moveToNext()) {
                val content = toContentFileLanguage(cursor)
                translations.add(content)
            }
        }
        return translations
    }

    /**
     * Finds each column by name, so the table's column order doesn't matter here; all three
     * values, including the integer _id, are read as strings.
     */
    private fun toContentFileLanguage(cursor: Cursor): ContentFileLanguage {
        val contentId = cursor.getString(cursor.getColumnIndex(COL_ID))
        val contentFileId = cursor.getString(cursor.getColumnIndex(COL_CONTENT_FILE_ID))
        val languageId = cursor.getString(cursor.getColumnIndex(COL_APPLICATION_LANGUAGE_ID))

        return ContentFileLanguage(contentId, contentFileId, languageId)
    }

    // Filters by content file ID only; the language IDs are not applied.
    private fun createLocaleForeignKeyStatement(contentIDs: List<String>, languageIDs:List<String>): String {
        // For contentIDs ["a", "b"] this yields "... WHERE content_file_id IN (?,?)", with the
        // values supplied separately as bind arguments.
        return "SELECT * FROM $TABLE WHERE $COL_CONTENT_FILE_ID IN (" + contentIDs.joinToString(",") { "?" } + ")"
    }

    /**
     * Takes the row id from getId() and passes the values to insertOrUpdate with _id as the key
     * column, returning whatever that call returns.
     */
    override fun store(context: Context, model: ContentFileLanguage): Long {
        val values = contentValuesOf(
            COL_ID to model.getId(),
            COL_CONTENT_FILE_ID to model.contentFileId,
            COL_APPLICATION_LANGUAGE_ID to model.applicationLanguageId)
        return insertOrUpdate(context, TABLE, values, COL_ID)

    }

    override fun getListOfStoredIDs(context: Context): List<String> {
        return getColumnValues(context, TABLE, COL_ID)
    }

    override fun getTableName(): String {
        return TABLE
    }

    override fun deleteEntriesFromList(context: Context, ids: List<String>) {
        removeAllEntriesFromList(context, TABLE, COL_ID, ids)
    }

    companion object {
        private val TABLE = "table_content_file_language"
        private val COL_ID = "_id"
        private val COL_CONTENT_FILE_ID = "content_file_id"
        private val COL_APPLICATION_LANGUAGE_ID = "application_language_id"
    }
}
