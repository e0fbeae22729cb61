/*
 * Persists FileSubmission records, each holding a folder name, file path, file name and completion
 * time, in table_file_submission. Instance methods serve the ContentSyncDelegate contract and
 * offer a bulk delete. The companion offers reads that open the shared readable database from
 * VelriFenDatabaseHelper, plus a path-based delete. Both reads run a SELECT and convert each row
 * through toFileSubmissionHelper, so a column added to the schema also has to be read there.
 */
package com.velrifen.helper.dbagents

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import com.velrifen.helper.dbagents.sync.ContentSyncDelegate
import com.velrifen.helper.models.FileSubmission

class FileSubmissionDAO: VelriFenDAO(), ContentSyncDelegate<FileSubmission> {

    /**
     * time_completed is declared INTEGER, so the less-than filter in getEntriesOlderThan compares
     * numbers rather than text.
     */
    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>(
            COL_ID to "INTEGER PRIMARY KEY",
            COL_FOLDER_NAME to "TEXT",
            COL_FILE_PATH to "TEXT",
            COL_FILE_NAME to "TEXT",
            COL_TIME_COMPLETED to "INTEGER"
        )
    }

    override fun deleteEntriesFromList(context: Context, ids: List<String>) {
        TODO("Not yet implemented")
    }

    /**
     * Deletes by file_path rather than _id, making one removeEntry call per submission; an empty
     * list deletes nothing.
     */
    fun deleteEntries(context: Context, fileSubmissions: List<FileSubmission>) {
        for (file in fileSubmissions) {
            removeEntry(context, TABLE, COL_FILE_PATH, file.filePath)
        }

    }

    override fun getListOfStoredIDs(context: Context): List<String> {
        return getColumnValues(context, TABLE, COL_ID)
    }

    /**
     * Writes all five columns and passes _id as the key column to insertOrUpdate.
     */
    override fun store(context: Context, model: FileSubmission): Long {
        val values = contentValuesOf(
            COL_ID to model.id,
            COL_FOLDER_NAME to model.folderName,
            COL_FILE_PATH to model.filePath,
            COL_FILE_NAME to model.fileName,
            COL_TIME_COMPLETED to model.timeCompleted
        )
        return insertOrUpdate(context, TABLE, values, COL_ID)

    }

    override fun getTableName(): String {
        return TABLE
    }

    companion object {

        private val TABLE = "table_file_submission"
        private val COL_ID = "_id"
        private val COL_FOLDER_NAME = "folder_name"
        private val COL_FILE_NAME = "file_name"
        private val COL_FILE_PATH = "file_path"
        private val COL_TIME_COMPLETED= "time_completed"
        private val QUERY_SELECT_ALL = "SELECT * FROM $TABLE"

        /**
         * maxTime is placed directly into the SQL text; as a Long it can only render as digits and
         * an optional minus sign. The comparison is strict, so with maxTime 1000 a row completed
         * at 999 is returned but one completed at exactly 1000 is not.
         */
        fun getEntriesOlderThan(context: Context, maxTime: Long): List<FileSubmission> {
            val db = VelriFenDatabaseHelper.getInstance(context).readableDatabase

            val submittedItems = mutableListOf<FileSubmission>()
            db.rawQuery("$QUERY_SELECT_ALL WHERE $COL_TIME_COMPLETED < $maxTime", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val content = toFileSubmissionHelper(cursor)
                    submittedItems.add(content)
                }
            }
            return submittedItems
        }

        /**
         * Does the same per-path deletion as the instance method deleteEntries, but can be called
         * without a DAO instance.
         */
        fun deleteEntriesFromList(context: Context, fileSubmissions: List<FileSubmission>) {
            for (file in fileSubmissions) {
                removeEntry(context, TABLE, COL_FILE_PATH, file.filePath)
            }

        }

        /**
         * Returns every stored submission, with no filter or ORDER BY, in whatever order the
         * cursor yields.
         */
        fun getAllFileSubmissions(context: Context): List<FileSubmission> {
            val db = VelriFenDatabaseHelper.getInstance(context).readableDatabase

            val submittedItems = mutableListOf<FileSubmission>()
            db.rawQuery(QUERY_SELECT_ALL, null).use { cursor ->
                while (cursor.moveToNext()) {
                    val content = toFileSubmissionHelper(cursor)
                    submittedItems.add(content)
                }
            }
            return submittedItems
        }

        /**
         * Looks up the four columns by name and builds the model from them alone; _id is not read
         * or passed on.
         */
        private fun toFileSubmissionHelper(cursor: Cursor): FileSubmission {
            val folderName = cursor.getString(cursor.getColumnIndex(COL_FOLDER_NAME))
            val filePath = cursor.getString(cursor.getColumnIndex(COL_FILE_PATH))
            val fileName = cursor.getString(cursor.getColumnIndex(COL_FILE_NAME))
            val timeCompleted = cursor.getInt(cursor.getColumnIndex(COL_TIME_COMPLETED))
            return FileSubmission(folderName, filePath, fileName, timeCompleted)
        }
    }
}
