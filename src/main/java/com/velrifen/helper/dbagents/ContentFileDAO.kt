/*
 * Stores ContentFile records in a SQLite table and reads them back, including the list of
 * thumbnails and files that are still flagged for download. getFieldTypes gives the column schema.
 * store inserts or updates one row and sets two "TRUE"/"FALSE" refresh flags. The companion's
 * query helpers all build ContentFile objects from rows through contentFileWithCursor.
 * getDownloadableItems selects rows by those flags and wraps their paths in S3Item values that
 * also carry the table, id column and flag column they came from. All database access goes through
 * the VelriFenDatabaseHelper instance returned by getInstance.
 */
package com.velrifen.helper.dbagents

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import androidx.core.content.contentValuesOf
import com.velrifen.helper.dbagents.sync.ContentSyncDelegate
import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.utilities.S3Item

/**
 * Keeps ContentFile models as rows of TABLE and acts as their sync delegate, which stores, lists
 * and deletes rows by id.
 */
class ContentFileDAO : VelriFenDAO(), ContentSyncDelegate<ContentFile> {
    /**
     * Maps each column name to its SQL type, in declaration order. Every column except KEY_ID, the
     * two trend counts, last_accessed and date_created is TEXT, so flags and booleans live here as
     * strings such as "TRUE".
     */
    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            Pair(KEY_ID, "INTEGER PRIMARY KEY"),
            Pair(COL_READABLE_NAME, "TEXT"),
            Pair(COL_FILE_NAME, "TEXT"),
            Pair(COL_PRODUCT_PARENT_ID, "TEXT"),
            Pair(COL_CATEGORIES, "TEXT"),
            Pair(COL_FULL_PATH, "TEXT"),
            Pair(COL_FILE_TYPE, "TEXT"),
            Pair(COL_THUMBNAIL, "TEXT"),
            Pair(COL_THUMBNAIL_FILE_NAME, "TEXT"),
            Pair(COL_DOES_THUMB_NEED_REFRESH, "TEXT"),
            Pair(COL_UPDATED, "TEXT"),
            Pair(COL_STATUS, "TEXT"),
            Pair(COL_SHARABLE, "TEXT"),
            Pair(COL_TYPE, "TEXT"),
            Pair(COL_NEED_UDPATE, "TEXT"),
            Pair(COL_APP_ID, "TEXT"),
            Pair(COL_OPEN_EXTERNAL, "TEXT"),
            Pair(COL_LINK_PATH, "TEXT"),
            Pair(COL_UNSEARCHABLE, "TEXT"),
            Pair(COL_BOOKMARKED, "TEXT"),
            Pair(COL_APP_TREND_COUNT, "INTEGER"),
            Pair(COL_USER_TREND_COUNT, "INTEGER"),
            Pair(COL_PRIVATE_FILE_USER_ID, "TEXT"),
            Pair(COL_PRIVATE_FILE_DELETED, "TEXT"),
            Pair(COL_LAST_LAST_ACCESSED, "INTEGER"),
            Pair(COL_DATE_CREATED, "INTEGER"),
            Pair(COL_PASSWORD_PROTECTED, "TEXT")
        )
    }

    /**
     * Upserts one model and returns the result of update or insert. It builds ContentValues, sets
     * the flags, then updates if a row with model.id exists and inserts otherwise. bookmarked, the
     * trend counts, private_file_deleted and last_accessed are never put in the values, so an
     * update leaves those columns as they were.
     */
    override fun store(context: Context, model: ContentFile): Long {
        // passwordProtected is stored as its toString form and is turned back into a Boolean with
        // toBoolean in contentFileWithCursor.
        return contentValuesOf(
            Pair(KEY_ID, model.id),
            Pair(COL_READABLE_NAME, model.readableName),
            Pair(COL_FILE_NAME, model.fileName),
            Pair(COL_PRODUCT_PARENT_ID, model.productParentIDs),
            Pair(COL_CATEGORIES, model.categories),
            Pair(COL_FULL_PATH, model.fullPath),
            Pair(COL_UPDATED, model.updated),
            Pair(COL_FILE_TYPE, model.fileType),
            Pair(COL_THUMBNAIL, model.thumbnail),
            Pair(COL_THUMBNAIL_FILE_NAME, model.thumbnailFileName),
            Pair(COL_STATUS, model.status),
            Pair(COL_SHARABLE, model.sharable),
            Pair(COL_TYPE, model.type),
            Pair(COL_APP_ID, model.applicationId),
            Pair(COL_OPEN_EXTERNAL, model.openExternal),
            Pair(COL_LINK_PATH, model.linkPath),
            Pair(COL_UNSEARCHABLE, model.unsearchable),
            Pair(COL_PRIVATE_FILE_USER_ID, model.privateFileUserId),
            Pair(COL_DATE_CREATED, model.dateCreated),
            Pair(COL_PASSWORD_PROTECTED, model.passwordProtected.toString()),
        ).let {
            // TextUtils.isEmpty treats null and "" alike, so only a non-empty fullPath marks the
            // file with need_update "TRUE". That is the value the second query in
            // getDownloadableItems selects.
            if (!TextUtils.isEmpty(model.fullPath)) {
                it.put(COL_NEED_UDPATE, "TRUE")
            } else {
                it.put(COL_NEED_UDPATE, "FALSE")
            }
            // The thumbnail gets the same rule: a non-empty thumbnail sets thumb_need_refresh
            // "TRUE", which is what the first query in getDownloadableItems selects.
            if (!TextUtils.isEmpty(model.thumbnail)) {
                it.put(COL_DOES_THUMB_NEED_REFRESH, "TRUE")
            } else {
                it.put(COL_DOES_THUMB_NEED_REFRESH, "FALSE")
            }

            // This put replaces the null FILE_TYPE value added above, so a model without a
            // fileType stores its extension instead.
            if (model.fileType == null) {
                it.put(COL_FILE_TYPE, model.extension)
            }

            // Whether the row already exists is decided only by KEY_ID equal to model.id.
            if (isEntryAlreadyExist(
                    context,
                    ContentFileDAO.TABLE, KEY_ID, model.id
                )
            ) {
                // KEY_ID is removed so the update does not write the primary key; the row is
                // matched through the where arguments of update instead.
                it.remove(KEY_ID)
                // Reads the stored updated value of this row. The !! and toLong throw if that
                // value is null or not a whole number, and model.updated below has the same
                // precondition.
                val updated_time = getValueFor(
                    context,
                    ContentFileDAO.TABLE,
                    KEY_ID,
                    model.id,
                    ContentFileDAO.COL_UPDATED
                )!!.toLong()
                // unchanged entry: keep the existing refresh flags
                if (model.updated!!.toLong() == updated_time) {
                    // Example: if the stored updated is "5" and the model's is "5", both flag
                    // columns are dropped, so the row keeps whatever flags it already had. If the
                    // model's is "6", the flags are rewritten from fullPath and thumbnail.
                    it.remove(ContentFileDAO.COL_DOES_THUMB_NEED_REFRESH)
                    it.remove(ContentFileDAO.COL_NEED_UDPATE)
                }
                return update(context, ContentFileDAO.TABLE, it, KEY_ID, model.id)
            } else {
                return insert(context, ContentFileDAO.TABLE, it)
            }
        }
    }

    /**
     * Returns every stored KEY_ID value as a string, as read by getColumnValues.
     */
    override fun getListOfStoredIDs(context: Context): MutableList<String> =
        getColumnValues(context, ContentFileDAO.TABLE, KEY_ID)

    /**
     * Deletes every row whose KEY_ID appears in ids.
     */
    override fun deleteEntriesFromList(context: Context, ids: MutableList<String>) {
        removeAllEntriesFromList(context, TABLE, KEY_ID, ids)
    }

    override fun getTableName(): String = TABLE

    /**
     * Holds the table and column names plus static query helpers. Each helper takes a Context only
     * to obtain the database helper instance.
     */
    companion object {
        // table name
        const val TABLE = "table_content_file"

        // Table Columns names
        const val KEY_ID: String = "_id"
        const val COL_CATEGORIES: String = "categories"
        const val COL_THUMBNAIL_FILE_NAME: String = "thumbnail_file_name"
        const val COL_READABLE_NAME: String = "readable_name"
        const val COL_FILE_NAME: String = "file_name"
        const val COL_FULL_PATH: String = "full_path"
        const val COL_THUMBNAIL: String = "thumbnail"
        const val COL_UPDATED: String = "updated"
        const val COL_STATUS: String = "status"
        const val COL_SHARABLE: String = "sharable"
        const val COL_TYPE: String = "type"
        /**
         * Set to "TRUE" or "FALSE" by store from fullPath; store leaves it unchanged when updated
         * has not changed.
         */
        const val COL_NEED_UDPATE = "need_update"
        /**
         * Set to "TRUE" or "FALSE" by store from thumbnail, with the same unchanged-updated
         * exception as need_update.
         */
        const val COL_DOES_THUMB_NEED_REFRESH = "thumb_need_refresh"
        const val COL_FILE_TYPE = "file_type"
        const val COL_PRODUCT_PARENT_ID = "product_parent_id"
        const val COL_APP_ID: String = "app_id"
        const val COL_OPEN_EXTERNAL: String = "open_external"
        const val COL_LINK_PATH: String = "link_path"
        const val COL_UNSEARCHABLE: String = "unsearchable"
        const val COL_BOOKMARKED: String = "bookmarked"
        /**
         * Neither trend count is written by store; both are read as Int in contentFileWithCursor.
         */
        const val COL_APP_TREND_COUNT: String = "application_trend_count"
        const val COL_USER_TREND_COUNT: String = "user_trend_count"
        const val COL_PRIVATE_FILE_USER_ID: String = "private_file_user_id"
        const val COL_PRIVATE_FILE_DELETED: String = "private_file_deleted"
        const val COL_LAST_LAST_ACCESSED: String = "last_accessed"
        const val COL_DATE_CREATED: String = "date_created"
        const val COL_PASSWORD_PROTECTED: String = "password_protected"



        /**
         * Returns the ids of the given models in list order, keeping duplicates.
         */
        @JvmStatic
        fun fileIds(results: MutableList<ContentFile>): MutableList<String> {
            val file_ids: MutableList<String> = ArrayList()
            for (i in results.indices) {
                file_ids.add(results[i].id)
            }
            return file_ids
        }

        /**
         * Returns the row whose KEY_ID equals fileID, or null when there is none. The id is bound
         * as a query argument. The query call itself sits outside runCatching, so an error while
         * querying still propagates to the caller.
         */
        @JvmStatic
        fun getContentFileForID(context: Context, fileID: String): ContentFile? {

            val myhelper = VelriFenDatabaseHelper.getInstance(
                context
            )!!
            val file_cursor = myhelper.readableDatabase.query(
                ContentFileDAO.TABLE,
                null,
                ContentFileDAO.KEY_ID + "=?",
                arrayOf<String>(fileID),
                null,
                null,
                null
            )
            var file: ContentFile? = null
            // failures while reading the row are ignored
            runCatching {
                // use closes the cursor even when reading the row throws.
                file_cursor.use {
                    // KEY_ID is the primary key, so at most one row matches. moveToFirst is false
                    // on an empty result, which gives null.
                    file = if (file_cursor.moveToFirst()) {
                        contentFileWithCursor(file_cursor)
                    } else {
                        null
                    }
                }
            }
            return file
        }

        /**
         * Returns the rows whose ids are in fileIDs, in the order the database yields them, not
         * the order of fileIDs. Ids that have no row are simply missing from the result.
         */
        @JvmStatic
        fun getContentFileForIDs(
            context: Context,
            fileIDs: MutableList<String>
        ): MutableList<ContentFile> {
            var file_cursor: Cursor? = null
            val files: MutableList<ContentFile> = ArrayList()
            try {
                val myhelper: VelriFenDatabaseHelper = VelriFenDatabaseHelper.getInstance(
                    context
                )!!
                // The ids are joined and placed directly in the IN clause rather than bound as
                // arguments. For example, ["3","7"] gives "_id IN (3,7)", so each id must read as
                // an SQL literal.
                val ids = TextUtils.join(",", fileIDs)
                file_cursor = myhelper.readableDatabase.query(
                    ContentFileDAO.TABLE,
                    null,
                    ContentFileDAO.KEY_ID + " IN (" + ids + ")",
                    null,
                    null,
                    null,
                    null
                )
                while (file_cursor.moveToNext()) {
                    files.add(contentFileWithCursor(file_cursor))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (file_cursor != null) {
                    if (!file_cursor.isClosed) {
                        file_cursor.close()
                    }
                }
            }
            return files
        }

        /**
         * Returns up to limit rows, newest updated value first.
         */
        @JvmStatic
        fun getContentFilesByLastUpdated(
            context: Context,
            limit: Int
        ): MutableList<ContentFile> {
            var file_cursor: Cursor? = null
            val files = ArrayList<ContentFile>()
            try {
                // "_id NOT NULL" matches every row, because an INTEGER PRIMARY KEY column holds no
                // NULLs. limit becomes the LIMIT clause.
                val myhelper: VelriFenDatabaseHelper = VelriFenDatabaseHelper.getInstance(
                    context
                )!!
                // Newest updated value first. updated is TEXT, so ordering is by string, not by number.
                file_cursor = myhelper.readableDatabase.query(
                    ContentFileDAO.TABLE,
                    null,
                    ContentFileDAO.KEY_ID + " NOT NULL ",
                    null,
                    null,
                    null,
                    ContentFileDAO.COL_UPDATED + " DESC",
                    limit.toString()
                )
                // Because ordering is by string, updated values "9" and "10" come back as "9"
                // first.
                while (file_cursor.moveToNext()) {
                    files.add(contentFileWithCursor(file_cursor))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (file_cursor != null) {
                    if (!file_cursor.isClosed) {
                        file_cursor.close()
                    }
                }
            }
            return files
        }

        /**
         * The files of a product. Products and categories are stored as comma-separated ids: the
         * LIKE only narrows the rows, the split ids make the match exact ("1" does not match "12").
         */
        @JvmStatic
        fun getContentFilesForProduct(context: Context, productId: String): List<ContentFile> =
            getContentFileWithQuery(context, "$COL_PRODUCT_PARENT_ID LIKE ?", "%$productId%")
                .filter { productId in splitIds(it.productParentIDs) }

        /**
         * Splits a comma-separated id string into trimmed, non-empty ids. For example, " 1, 12 ,,"
         * gives ["1","12"], and null or "" gives an empty list.
         */
        @JvmStatic
        fun splitIds(ids: String?): List<String> =
            ids.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }

        /**
         * Runs a caller-supplied where clause with term bound as its only argument, so query must
         * contain exactly one "?". For example, "product_parent_id LIKE ?" with "%4%". Errors are
         * printed, and the rows read so far are returned.
         */
        @JvmStatic
        fun getContentFileWithQuery(
            context: Context,
            query: String,
            term: String
        ): MutableList<ContentFile> {
            var file_cursor: Cursor? = null
            val files: MutableList<ContentFile> = ArrayList()
            try {
                val myhelper: VelriFenDatabaseHelper = VelriFenDatabaseHelper.getInstance(
                    context
                )!!
                file_cursor = myhelper.readableDatabase.query(
                    ContentFileDAO.TABLE, null, query, arrayOf<String>(term),
                    null, null, null, null
                )
                while (file_cursor.moveToNext()) {
                    files.add(contentFileWithCursor(file_cursor))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (file_cursor != null) {
                    if (!file_cursor.isClosed) {
                        file_cursor.close()
                    }
                }
            }
            return files
        }

        /**
         * Collects download work in two passes over TABLE: first thumbnails with
         * thumb_need_refresh "TRUE", then files with need_update "TRUE". Each S3Item gets the
         * table, row id, path, id column, the flag column that selected it, and updated as a long.
         * A row with both flags set yields two items.
         */
        @JvmStatic
        fun getDownloadableItems(context: Context): MutableList<S3Item> {
            var file_cursor: Cursor? = null
            val files: MutableList<S3Item> = ArrayList()


            try {
                val myhelperFileTable: VelriFenDatabaseHelper =
                    VelriFenDatabaseHelper.getInstance(
                    context
                )!!
                // Only _id, thumbnail and updated are fetched, so the getString and getLong
                // indexes below refer to these three columns in that order.
                file_cursor = myhelperFileTable.readableDatabase.query(
                    ContentFileDAO.TABLE,
                    arrayOf<String>(ContentFileDAO.KEY_ID, ContentFileDAO.COL_THUMBNAIL, ContentFileDAO.COL_UPDATED),
                    ContentFileDAO.COL_DOES_THUMB_NEED_REFRESH + "=?",
                    arrayOf<String>("TRUE"),
                    null,
                    null,
                    null,
                    null
                )

                // The count check is needed because the do-while reads the first row before
                // testing moveToNext; with zero rows, getString would fail.
                if (file_cursor.count > 0) {
                    file_cursor.moveToFirst()
                    do {
                        if (file_cursor.getString(1) != null) {
                            // A path is kept only if it is non-empty and S3Item.getSlashIndices
                            // returns more than three entries for it; other rows are skipped
                            // silently.
                            if (file_cursor.getString(1)
                                    .isNotEmpty() && S3Item.getSlashIndices(file_cursor.getString(1)).size > 3
                            ) {
                                // updated is a TEXT column, so getLong relies on SQLite converting
                                // the stored text to a number.
                                val file = S3Item(
                                    ContentFileDAO.TABLE,
                                    file_cursor.getString(0),
                                    file_cursor.getString(1),
                                    ContentFileDAO.KEY_ID,
                                    ContentFileDAO.COL_DOES_THUMB_NEED_REFRESH,
                                    file_cursor.getLong(2)
                                )
                                files.add(file)
                            }
                        }
                    } while (file_cursor.moveToNext())
                } else {
                    Log.d("Cursor did not match", " condition")
                }
                // The first cursor is closed here because the variable is reassigned next, and the
                // finally block only closes the cursor the variable holds at the end.
                file_cursor.close()

                // "NOT full_path = ''" also excludes NULL paths, since comparing NULL yields NULL,
                // which is not true. Every path read from this cursor is therefore a non-empty
                // string.
                file_cursor = myhelperFileTable.readableDatabase.query(
                    ContentFileDAO.TABLE,
                    arrayOf<String>(ContentFileDAO.KEY_ID, ContentFileDAO.COL_FULL_PATH, ContentFileDAO.COL_UPDATED,
                        ContentFileDAO.COL_PRODUCT_PARENT_ID),
                    ContentFileDAO.COL_NEED_UDPATE + "=? AND NOT " + ContentFileDAO.COL_FULL_PATH + " = ''",
                    arrayOf<String>("TRUE"),
                    null,
                    null,
                    null,
                    null
                )

                if (file_cursor.count > 0) {
                    Log.d("Cursor file has", file_cursor.count.toString() + " rows")
                    file_cursor.moveToFirst()
                    do {
                        // No null check is needed here, because the where clause already excluded
                        // NULL and empty paths.
                        if (S3Item.getSlashIndices(file_cursor.getString(1)).size > 3) {
                            val file = S3Item(
                                ContentFileDAO.TABLE,
                                file_cursor.getString(0),
                                file_cursor.getString(1),
                                ContentFileDAO.KEY_ID,
                                ContentFileDAO.COL_NEED_UDPATE,
                                file_cursor.getLong(2)
                            )
                            files.add(file)
                        }
                    } while (file_cursor.moveToNext())
                } else {
                    Log.d("Cursor did not match", " condition")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (file_cursor != null) {
                    if (!file_cursor.isClosed) {
                        file_cursor.close()
                    }
                }
            }
            return files
        }

        /**
         * Builds a ContentFile from the cursor's current row. Columns are looked up by name with
         * getColumnIndex, so the cursor must include every column used here, as the null
         * projections in this companion's queries provide.
         */
        fun contentFileWithCursor(cursor: Cursor): ContentFile {

            val file_thumb_name: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_THUMBNAIL_FILE_NAME))
            val app_id: String? = cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_APP_ID))
            val open_ext: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_OPEN_EXTERNAL))
            val readable: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_READABLE_NAME))
            val fileName: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_FILE_NAME))
            val productId: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_PRODUCT_PARENT_ID))
            val full_path: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_FULL_PATH))
            val thumbnail: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_THUMBNAIL))
            val updated: String? = cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_UPDATED))
            val status: String? = cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_STATUS))
            val sharable: String? = cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_SHARABLE))
            val filetype: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_FILE_TYPE))
            val unsearchable: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_UNSEARCHABLE))
            val categories: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_CATEGORIES))
            val type: String? = cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_TYPE))
            val linkPath: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_LINK_PATH))
            // toBoolean gives true only for "true" in any letter case, so a NULL or "FALSE" value
            // reads as false.
            val bookmarked: Boolean =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_BOOKMARKED)).toBoolean()
            // getInt returns 0 for a NULL column, so these counts are never null here even though
            // their type allows it.
            val application_trend_count: Int? =
                cursor.getInt(cursor.getColumnIndex(ContentFileDAO.COL_APP_TREND_COUNT))
            val user_trend_count: Int? =
                cursor.getInt(cursor.getColumnIndex(ContentFileDAO.COL_USER_TREND_COUNT))
            // date_created and last_accessed read as 0 when the column is NULL.
            val date_created: Long =
                cursor.getLong(cursor.getColumnIndex(ContentFileDAO.COL_DATE_CREATED))

            val privateFileUserId: String? =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_PRIVATE_FILE_USER_ID))
            // A NULL value defaults to false; otherwise the stored text, such as "true" or "false"
            // from store, is parsed with toBoolean.
            val passwordProtected: Boolean =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_PASSWORD_PROTECTED))?.toBoolean() ?: false
            val privateFileDeleted =
                cursor.getString(cursor.getColumnIndex(ContentFileDAO.COL_PRIVATE_FILE_DELETED))?.toBoolean() ?: false
            val lastAccessed =
                cursor.getLong(cursor.getColumnIndex(ContentFileDAO.COL_LAST_LAST_ACCESSED))


            val file = ContentFile(
                file_thumb_name,
                app_id ,
                open_ext,
                readable,
                fileName,
                productId,
                full_path,
                thumbnail,
                updated,
                status,
                sharable,
                filetype,
                unsearchable,
                categories,
                type,
                linkPath,
                bookmarked,
                application_trend_count,
                user_trend_count,
                date_created,
                privateFileUserId,
                passwordProtected,
                privateFileDeleted,
                lastAccessed,
            )
            // id is not among the constructor arguments, so it is assigned from KEY_ID afterwards.
            file.id = cursor.getString(cursor.getColumnIndex(ContentFileDAO.KEY_ID))
            return file

        }
    }
}
