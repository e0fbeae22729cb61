/*
 * Stores Section records in table_section and reads them back through companion functions marked
 * @JvmStatic for Java callers. store flattens a Section into ContentValues, while both reads hand
 * row conversion to Section.fromDatabaseCursor. The column names are therefore public constants
 * that code outside this class can share. The sync methods, which list stored IDs, delete a list
 * of IDs and report the table name, all key on _id through VelriFenDAO helpers.
 */
package com.velrifen.helper.dbagents

import android.content.ContentValues
import android.content.Context
import com.velrifen.helper.dbagents.sync.ContentSyncDelegate
import com.velrifen.helper.models.Section

class SectionDAO: VelriFenDAO(), ContentSyncDelegate<Section> {

    /**
     * Apart from the integer primary key, every column is declared TEXT, including the order and
     * the is_ flags. SQLite's column affinity then keeps numbers written there as text, so
     * comparing _order values compares strings: "10" sorts before "9".
     */
    override fun getFieldTypes(): LinkedHashMap<String, String>{
        return linkedMapOf<String, String>(
                KEY_ID to "INTEGER PRIMARY KEY",
                COL_SECTION_NAME to "TEXT",
                COL_SECTION_DESC to "TEXT",
                COL_SELECTED to "TEXT",
                COL_APP_ID to "TEXT",
                COL_ORDER to "TEXT",
                COL_ASSOCIATED_OBJECT_ID to "TEXT",
                COL_WEB_ADDRESS to "TEXT",
                COL_IS_WEB to "TEXT",
                COL_IS_HIERARCHY to "TEXT",
                COL_IS_MAP to "TEXT",
                COL_IS_EMAIL to "TEXT",
                COL_IS_SPIN to "TEXT",
                COL_IS_PASSWORD_PROTECTED to "TEXT"
        )
    }

    /**
     * Copies each model field into its own column, then passes _id as the key column to
     * insertOrUpdate.
     */
    override fun store(context: Context, model: Section): Long {
        val values = ContentValues()
        values.put(KEY_ID, model.id)
        values.put(COL_SECTION_NAME, model.sectionName)
        values.put(COL_SECTION_DESC, model.sectionDescription)
        values.put(COL_SELECTED, model.selected)
        values.put(COL_APP_ID, model.applicationId)
        values.put(COL_ORDER, model.order)
        values.put(COL_ASSOCIATED_OBJECT_ID, model.associatedObjectId)
        values.put(COL_WEB_ADDRESS, model.webAddress)
        values.put(COL_IS_WEB, model.isWeb)
        values.put(COL_IS_HIERARCHY, model.isHierarchy)
        values.put(COL_IS_MAP, model.isMap)
        values.put(COL_IS_EMAIL, model.isEmail)
        values.put(COL_IS_SPIN, model.isSpin)
        // isPasswordProtected is the only field converted with toString() before being put, so its
        // string form is what gets stored.
        values.put(COL_IS_PASSWORD_PROTECTED, model.isPasswordProtected.toString())
        return insertOrUpdate(context, TABLE, values, KEY_ID)

    }

    override fun getListOfStoredIDs(context: Context): List<String> {
        return getColumnValues(context, TABLE, KEY_ID)
    }

    /**
     * Removes rows whose _id appears in idList, leaving all others untouched.
     */
    override fun deleteEntriesFromList(context: Context, idList: List<String>) {
        removeAllEntriesFromList(context, TABLE, KEY_ID, idList)    }

    override fun getTableName(): String {
        return TABLE
    }

    companion object {

        /**
         * Binds sectionID as a query argument. Because _id is the primary key, at most one row can
         * match, and firstOrNull returns null when none does.
         */
        @JvmStatic
        fun getSectionForID(context: Context, sectionID: String): Section? {
            val db = VelriFenDatabaseHelper.getInstance(context).readableDatabase

            val sections = mutableListOf<Section>()
            db.rawQuery("SELECT * FROM $TABLE WHERE $KEY_ID = ?", arrayOf(sectionID)).use { cursor ->
                while (cursor.moveToNext()) {
                    val content = Section.fromDatabaseCursor(cursor)
                    sections.add(content)
                }
            }
            return sections.firstOrNull()
        }
        /**
         * Returns every row in cursor order; there is no ORDER BY, so the result is not sorted by
         * _order.
         */
        @JvmStatic
        fun getAllSections(context: Context): List<Section> {

            val sections = mutableListOf<Section>()
            val db = VelriFenDatabaseHelper.getInstance(context).readableDatabase
            db.rawQuery("SELECT * FROM $TABLE", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val content = Section.fromDatabaseCursor(cursor)
                    sections.add(content)
                }
            }
            return sections
        }

        /**
         * These are public const values, so code outside this class, such as a cursor reader, can
         * use the same column names.
         */
        const val TABLE = "table_section"
        const val KEY_ID = "_id"
        const val COL_SECTION_NAME = "name"
        const val COL_SECTION_DESC = "desc"
        const val COL_SELECTED = "selected"
        const val COL_APP_ID = "app_id"
        const val COL_ORDER = "_order"
        const val COL_ASSOCIATED_OBJECT_ID = "associated_obj_id"
        const val COL_WEB_ADDRESS = "web_address"
        const val COL_IS_WEB = "is_web"
        const val COL_IS_HIERARCHY = "is_hierarchy"
        const val COL_IS_MAP = "is_map"
        const val COL_IS_EMAIL = "is_email"
        const val COL_IS_SPIN = "is_spin"
        const val COL_IS_PASSWORD_PROTECTED = "is_password_protected"
    }

}
