/*
 * Keeps translations in table_translation, one row per id holding a locale, a model name, a
 * foreign key, a field name and the translated content. store writes a Translation through the
 * inherited insertOrUpdate. The two read methods take an already open SQLiteDatabase and convert
 * rows with toTranslationHelper. The sync methods report the table name, list stored IDs and
 * remove IDs through the VelriFenDAO helpers, all keyed on _id.
 */
package com.velrifen.helper.dbagents

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.velrifen.helper.dbagents.sync.ContentSyncDelegate
import com.velrifen.helper.models.Translation

class TranslationDAO: VelriFenDAO(), ContentSyncDelegate<Translation> {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>(
                KEY_ID to "INTEGER PRIMARY KEY",
                COL_LOCALE to "TEXT",
                COL_MODEL to "TEXT",
                COL_FOREIGN_KEY to "TEXT",
                COL_FIELD to "TEXT",
                COL_CONTENT to "TEXT"
        )
    }

    /**
     * Writes all six columns and passes _id as the key column to insertOrUpdate, returning its
     * result.
     */
    override fun store(context: Context, translation: Translation): Long {
        val values = ContentValues()
        values.put(KEY_ID, translation.id)
        values.put(COL_LOCALE, translation.locale)
        values.put(COL_MODEL, translation.model)
        values.put(COL_FOREIGN_KEY, translation.foreignKey)
        values.put(COL_FIELD, translation.field)
        values.put(COL_CONTENT, translation.content)
        return insertOrUpdate(context, TABLE, values, KEY_ID)
    }

    /**
     * Scans the whole table on the caller's database without a filter; an empty table yields an
     * empty list.
     */
    fun getAllTranslations(database: SQLiteDatabase): List<Translation> {

        var translations = mutableListOf<Translation>()
        database.rawQuery(QUERY_SELECT_ALL, null).use { cursor ->
            while (cursor.moveToNext()) {
                val content = toTranslationHelper(cursor)
                translations.add(content)
            }
        }
        return translations
    }

    /**
     * The SQL names the locale and foreign_key columns as literals instead of using COL_LOCALE and
     * COL_FOREIGN_KEY, so renaming those constants won't change this query. field is not filtered,
     * so when several rows share a locale and foreign key, the first row the cursor returns wins.
     * No ORDER BY decides which row that is, and no match returns null.
     */
    fun getTranslation(database: SQLiteDatabase, locale: String, foreignKey: String): Translation? {

        var translations = mutableListOf<Translation>()
        database.rawQuery("$QUERY_SELECT_ALL WHERE locale = ? AND foreign_key = ?", arrayOf(locale, foreignKey)).use { cursor ->
            while (cursor.moveToNext()) {
                val content = toTranslationHelper(cursor)
                translations.add(content)
            }
        }
        if (translations.size > 0){
            return translations[0]
        }
        return null
    }

    override fun getListOfStoredIDs(context: Context): List<String> {
        return VelriFenDAO.getColumnValues(context, TABLE, KEY_ID)
    }

    override fun deleteEntriesFromList(context: Context, idList: List<String>) {
        VelriFenDAO.removeAllEntriesFromList(context, TABLE, KEY_ID, idList)
    }

    override fun getTableName(): String {
        return TABLE
    }

    /**
     * Reads each column by name and passes the values in the constructor's order (id, locale,
     * model, field, content, foreignKey), which differs from the table's column order.
     */
    private fun toTranslationHelper(cursor: Cursor): Translation {

        val id = cursor.getString(cursor.getColumnIndex(KEY_ID))
        val locale = cursor.getString(cursor.getColumnIndex(COL_LOCALE))
        val model= cursor.getString(cursor.getColumnIndex(COL_MODEL))
        val field = cursor.getString(cursor.getColumnIndex(COL_FIELD))
        val content = cursor.getString(cursor.getColumnIndex(COL_CONTENT))
        val foreignKey = cursor.getString(cursor.getColumnIndex(COL_FOREIGN_KEY))
        return Translation(id, locale, model, field, content, foreignKey)
    }

    companion object {

        private const val COL_MODEL = "model"
        private const val COL_FOREIGN_KEY = "foreign_key"
        private const val COL_FIELD = "field"
        private const val COL_CONTENT = "content"

        private const val TABLE = "table_translation"
        /**
         * Both read methods start from this string; getTranslation appends its WHERE clause to it.
         */
        private const val QUERY_SELECT_ALL = "SELECT * FROM $TABLE"
        private const val KEY_ID = "_id"
        private const val COL_LOCALE = "locale"
    }
}
