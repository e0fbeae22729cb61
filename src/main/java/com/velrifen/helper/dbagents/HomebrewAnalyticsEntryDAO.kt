/*
 * Keeps analytics events in a local SQLite table until they are sent. store writes one row per
 * event, getAllEntries and getEntriesOlderThan read rows back through query and toEntry, and
 * delete removes a row by the id that toEntry filled in. Both flags are written as the text of a
 * Boolean and parsed back with toBoolean, so the column types and the two conversions must stay in
 * step.
 */
package com.velrifen.helper.dbagents

import android.content.Context
import android.database.Cursor
import androidx.core.content.contentValuesOf
import com.velrifen.helper.extensions.mapUntilComplete
import com.velrifen.helper.models.HomebrewAnalyticsEntry

/**
 * Analytics events waiting to be sent. The wifi and cellular flags came with version 32.
 */
class HomebrewAnalyticsEntryDAO : VelriFenDAO() {

    /**
     * A LinkedHashMap keeps the columns in the order listed; toEntry looks each column up by name,
     * so that order does not affect reading.
     */
    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_USER_ID to TYPE_INT,
            COL_APP_ID to TYPE_INT,
            COL_OBJECT_ID to TYPE_INT,
            COL_NOTES to TYPE_TEXT,
            COL_TIMESTAMP to TYPE_INT,
            COL_EVENT_TYPE to TYPE_TEXT,
            COL_WIFI_ENABLED to TYPE_TEXT,
            COL_CELLULAR_ENABLED to TYPE_TEXT
        )
    }

    /**
     * Always a new row: entries have no server id, SQLite assigns one.
     */
    fun store(context: Context, model: HomebrewAnalyticsEntry): Long {
        // Each flag becomes "true" or "false"; when read back, toBoolean turns any text other than
        // "true", in any case, into false.
        val values = contentValuesOf(
            COL_USER_ID to model.userId,
            COL_APP_ID to model.appId,
            COL_OBJECT_ID to model.objectId,
            COL_NOTES to model.notes,
            COL_TIMESTAMP to model.timestamp,
            COL_EVENT_TYPE to model.eventType,
            COL_WIFI_ENABLED to model.wifiEnabled.toString(),
            COL_CELLULAR_ENABLED to model.cellularEnabled.toString()
        )
        // The result of insert is returned unchanged, and the new row id is not written into
        // model, so delete on this same object needs an entry read back through toEntry.
        return insert(context, TABLE, values)
    }

    fun delete(context: Context, model: HomebrewAnalyticsEntry) {
        // A null id, as on an entry that was only built and stored, makes the delete a silent
        // no-op.
        model.id?.let { removeEntry(context, TABLE, KEY_ID, it) }
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_homebrew_analytics_entry"
        const val KEY_ID = "_id"
        const val COL_USER_ID = "user_id"
        const val COL_APP_ID = "app_id"
        const val COL_OBJECT_ID = "object_id"
        const val COL_NOTES = "notes"
        const val COL_TIMESTAMP = "timestamp"
        const val COL_EVENT_TYPE = "event_type"
        const val COL_WIFI_ENABLED = "wifi_enabled"
        const val COL_CELLULAR_ENABLED = "cellular_enabled"

        /**
         * Every row, in whatever order SQLite returns them, since the query has no ORDER BY.
         */
        @JvmStatic
        fun getAllEntries(context: Context): List<HomebrewAnalyticsEntry> =
            query(context, "SELECT * FROM $TABLE", null)

        /**
         * Entries at or before maxTimestamp: the server reports the newest timestamp it saved, so
         * the entry with that very timestamp was sent too.
         */
        @JvmStatic
        fun getEntriesOlderThan(context: Context, maxTimestamp: String): List<HomebrewAnalyticsEntry> =
            query(context, "SELECT * FROM $TABLE WHERE $COL_TIMESTAMP <= ?", arrayOf(maxTimestamp))

        /**
         * use closes the cursor even if a row fails to convert; toList runs inside it, so every
         * row is read before the close.
         */
        private fun query(context: Context, sql: String, args: Array<String>?): List<HomebrewAnalyticsEntry> =
            VelriFenDatabaseHelper.getInstance(context).readableDatabase.rawQuery(sql, args)
                .use { cursor -> cursor.mapUntilComplete().map(::toEntry).toList() }

        private fun toEntry(cursor: Cursor): HomebrewAnalyticsEntry {
            val entry = HomebrewAnalyticsEntry(
                cursor.getInt(cursor.getColumnIndex(COL_USER_ID)),
                cursor.getInt(cursor.getColumnIndex(COL_APP_ID)),
                cursor.getInt(cursor.getColumnIndex(COL_OBJECT_ID)),
                cursor.getString(cursor.getColumnIndex(COL_NOTES)),
                cursor.getLong(cursor.getColumnIndex(COL_TIMESTAMP)),
                cursor.getString(cursor.getColumnIndex(COL_EVENT_TYPE)),
                cursor.getString(cursor.getColumnIndex(COL_WIFI_ENABLED)).toBoolean(),
                cursor.getString(cursor.getColumnIndex(COL_CELLULAR_ENABLED)).toBoolean()
            )
            // _id is read as text, so a row id of 12 becomes "12".
            entry.id = cursor.getString(cursor.getColumnIndex(KEY_ID))
            return entry
        }
    }
}
