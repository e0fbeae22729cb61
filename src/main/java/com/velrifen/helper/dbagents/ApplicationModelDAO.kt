/*
 * Defines the application settings table and reads its row back as an ApplicationModel.
 * getApplication opens the readable database from VelriFenDatabaseHelper and passes the first row
 * to toApplication. toApplication reads every column as text and turns the flag columns into
 * booleans before building the model.
 */
package com.velrifen.helper.dbagents

import android.content.Context
import android.database.Cursor
import com.velrifen.helper.models.ApplicationModel

/**
 * The tenant application's settings; the sync keeps a single row. Flags are TEXT, read as
 * "true"/"TRUE".
 */
class ApplicationModelDAO : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_ANNOTATIONS_ENABLED to TYPE_TEXT,
            COL_GALLERY_MODE_ENABLED to TYPE_TEXT,
            COL_CONTENT_PASSWORD to TYPE_TEXT,
            COL_THUMBNAIL_ENABLED to TYPE_TEXT,
            COL_COMM_APP_NAME to TYPE_TEXT,
            COL_COMM_ENTITY_NAME to TYPE_TEXT,
            COL_SYNC_OVER_CELLULAR to TYPE_TEXT
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_application"
        const val KEY_ID = "_id"
        const val COL_ANNOTATIONS_ENABLED = "annotations_enabled"
        const val COL_GALLERY_MODE_ENABLED = "gallery_mode_enabled"
        const val COL_CONTENT_PASSWORD = "content_password"
        const val COL_THUMBNAIL_ENABLED = "thumbnail_enabled"
        const val COL_COMM_APP_NAME = "comm_app_name"
        const val COL_COMM_ENTITY_NAME = "comm_entity_name"
        const val COL_SYNC_OVER_CELLULAR = "sync_over_cellular"

        /**
         * The stored application row, or null before the first sync.
         */
        @JvmStatic
        fun getApplication(context: Context): ApplicationModel? {
            val db = VelriFenDatabaseHelper.getInstance(context).readableDatabase
            // LIMIT 1 has no ORDER BY, so with several rows SQLite decides which one comes back;
            // use closes the cursor even on the early return.
            db.rawQuery("SELECT * FROM $TABLE LIMIT 1", null).use { cursor ->
                return if (cursor.moveToFirst()) toApplication(cursor) else null
            }
        }

        private fun toApplication(cursor: Cursor): ApplicationModel {
            fun text(col: String): String? = cursor.getString(cursor.getColumnIndex(col))
            val app = ApplicationModel(
                text(COL_ANNOTATIONS_ENABLED).toBoolean(),
                text(COL_GALLERY_MODE_ENABLED).toBoolean(),
                text(COL_CONTENT_PASSWORD),
                text(COL_THUMBNAIL_ENABLED).toBoolean(),
                text(COL_COMM_APP_NAME),
                text(COL_COMM_ENTITY_NAME),
                text(COL_SYNC_OVER_CELLULAR).toBoolean()
            )
            // The integer key is read as a string, for example 7 as "7"; a null key throws at the
            // !!.
            app.id = text(KEY_ID)!!
            return app
        }
    }
}
