/*
 * Stores hierarchies and fetches one by id. store puts the id, name and image URL and leaves the
 * choice between insert and update to insertOrUpdate on _id. getHierarchyForID reads the first
 * matching row, or returns null when no row has that id.
 */
package com.velrifen.helper.dbagents

import android.content.ContentValues
import android.content.Context
import com.velrifen.helper.models.Hierarchy

class HierarchyDAO : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_NAME to TYPE_TEXT,
            COL_IMAGE_URL to TYPE_TEXT
        )
    }

    fun store(context: Context, model: Hierarchy): Long {
        val values = ContentValues()
        values.put(KEY_ID, model.id)
        values.put(COL_NAME, model.hierarchyName)
        // A null image URL is stored as NULL and read back as null.
        values.put(COL_IMAGE_URL, model.imageUrl)
        return insertOrUpdate(context, TABLE, values, KEY_ID)
    }

    override fun getTableName(): String = TABLE

    companion object {

        @JvmStatic
        fun getHierarchyForID(context: Context, hierarchyId: String): Hierarchy? {
            val db = VelriFenDatabaseHelper.getInstance(context).readableDatabase
            // getColumnIndexOrThrow throws on a missing column instead of giving -1; the return
            // inside use still closes the cursor.
            db.rawQuery("SELECT * FROM $TABLE WHERE $KEY_ID = ?", arrayOf(hierarchyId)).use { cursor ->
                if (!cursor.moveToFirst()) return null
                val hierarchy = Hierarchy(
                    cursor.getString(cursor.getColumnIndexOrThrow(COL_NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COL_IMAGE_URL))
                )
                hierarchy.id = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID))
                return hierarchy
            }
        }

        const val TABLE = "table_hierarchy"
        const val KEY_ID = "_id"
        const val COL_NAME = "name"
        // added in database version 23
        const val COL_IMAGE_URL = "image_url"
    }
}
