/*
 * Keeps content category rows for the content sync and looks up the categories used by a product.
 * The three ContentSyncDelegate methods store, list and delete rows through VelriFenDAO helpers
 * keyed on _id. getCategoriesForProduct gathers category ids from the product's content files,
 * fetches those rows in one query and returns them sorted. toContentCategory turns each row into a
 * model.
 */
package com.velrifen.helper.dbagents

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.velrifen.helper.dbagents.sync.ContentSyncDelegate
import com.velrifen.helper.extensions.mapUntilComplete
import com.velrifen.helper.models.ContentCategory

/**
 * DAO for content categories; the order column came with version 18 and is TEXT like the
 * section order.
 */
class ContentCategoryDAO : VelriFenDAO(), ContentSyncDelegate<ContentCategory> {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_APP_ID to TYPE_TEXT,
            COL_DESCRIPTION to TYPE_TEXT,
            COL_NAME to TYPE_TEXT,
            COL_THUMB to TYPE_TEXT,
            COL_UPDATED to TYPE_TEXT,
            COL_TYPE to TYPE_TEXT,
            COL_ORDER to TYPE_TEXT
        )
    }

    override fun store(context: Context, model: ContentCategory): Long {
        // The model's own id is written, so insertOrUpdate can match an existing row on KEY_ID;
        // null fields are stored as NULL.
        val values = ContentValues()
        values.put(KEY_ID, model.id)
        values.put(COL_APP_ID, model.applicationId)
        values.put(COL_DESCRIPTION, model.categoryDescription)
        values.put(COL_NAME, model.categoryName)
        values.put(COL_THUMB, model.categoryThumb)
        values.put(COL_UPDATED, model.updated)
        values.put(COL_TYPE, model.type)
        values.put(COL_ORDER, model.order)
        return insertOrUpdate(context, TABLE, values, KEY_ID)
    }

    override fun getListOfStoredIDs(context: Context): List<String> {
        // Ids come back as strings, the same type that deleteEntriesFromList takes.
        return getColumnValues(context, TABLE, KEY_ID)
    }

    override fun deleteEntriesFromList(context: Context, ids: List<String>) {
        removeAllEntriesFromList(context, TABLE, KEY_ID, ids)
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_content_category"
        const val KEY_ID = "_id"
        const val COL_APP_ID = "application_id"
        const val COL_DESCRIPTION = "category_description"
        const val COL_NAME = "category_name"
        const val COL_THUMB = "category_thumb"
        const val COL_UPDATED = "updated"
        const val COL_TYPE = "type"
        const val COL_ORDER = "_order"

        /**
         * The categories that hold at least one content file of the product.
         */
        @JvmStatic
        fun getCategoriesForProduct(context: Context, productId: String): List<ContentCategory> {
            // distinct drops ids shared by several files: id lists [a, b] and [b, c] become [a, b,
            // c], so each id gets one placeholder.
            val categoryIds = ContentFileDAO.getContentFilesForProduct(context, productId)
                .flatMap { file -> ContentFileDAO.splitIds(file.categories) }
                .distinct()
            // When no file names a category, the database is not queried at all.
            if (categoryIds.isEmpty()) {
                return emptyList()
            }
            val db = VelriFenDatabaseHelper.getInstance(context).readableDatabase
            // One ? per id, for example "?,?,?" for three ids; the ids themselves are bound, not
            // written into the SQL.
            val placeholders = categoryIds.joinToString(",") { "?" }
            return db.rawQuery("SELECT * FROM $TABLE WHERE $KEY_ID IN ($placeholders)", categoryIds.toTypedArray())
                .use { cursor -> cursor.mapUntilComplete().map(::toContentCategory).toList() }
                .sorted()
        }

        private fun toContentCategory(cursor: Cursor): ContentCategory {
            // Gson may have left the name or application id null before the row was stored.
            val category = ContentCategory(
                cursor.getString(cursor.getColumnIndex(COL_APP_ID)).orEmpty(),
                cursor.getString(cursor.getColumnIndex(COL_DESCRIPTION)),
                cursor.getString(cursor.getColumnIndex(COL_NAME)).orEmpty(),
                cursor.getString(cursor.getColumnIndex(COL_THUMB)),
                cursor.getString(cursor.getColumnIndex(COL_UPDATED)),
                cursor.getString(cursor.getColumnIndex(COL_TYPE)),
                cursor.getString(cursor.getColumnIndex(COL_ORDER))
            )
            // The key is not a constructor argument, so it is set afterwards, read as text.
            category.id = cursor.getString(cursor.getColumnIndex(KEY_ID))
            return category
        }
    }
}
