/*
 * Stores the entries that place products inside a hierarchy and reads levels of that tree back.
 * Each entry points to its hierarchy, its product and a parent entry of this same table.
 * getChildren lists the entries under one parent. getHierarchyProductWithChildren finds a
 * product's entry only if some other entry names it as parent. Both go through query and
 * fromCursor.
 */
package com.velrifen.helper.dbagents

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.velrifen.helper.extensions.mapUntilComplete
import com.velrifen.helper.models.HierarchyProduct

class HierarchyProductDAO : VelriFenDAO() {

    // Foreign keys go last: the create query needs every column before them.
    override fun getFieldTypes(): LinkedHashMap<String, String> {
        // The parent column has no foreign key; the EXISTS query below compares it with this
        // table's own _id.
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_HIERARCHY_ID to TYPE_TEXT,
            COL_PRODUCT_ID to TYPE_TEXT,
            COL_PARENT_ID to TYPE_TEXT,
            COL_ORDER to TYPE_TEXT,
            foreignKey(COL_HIERARCHY_ID) to reference(HierarchyDAO.TABLE, HierarchyDAO.KEY_ID),
            foreignKey(COL_PRODUCT_ID) to reference(ProductDAO.TABLE, ProductDAO.KEY_ID)
        )
    }

    fun store(context: Context, model: HierarchyProduct): Long {
        val values = ContentValues()
        values.put(KEY_ID, model.id)
        values.put(COL_HIERARCHY_ID, model.hierarchyId)
        values.put(COL_PRODUCT_ID, model.productId)
        // A null parent is stored as NULL, and a bound parentId never matches it with =, so
        // getChildren does not return such entries.
        values.put(COL_PARENT_ID, model.parentHierarchyProductId)
        // Written as given; getChildren casts it to INTEGER, so a value such as "x" sorts as 0.
        values.put(COL_ORDER, model.order)
        return insertOrUpdate(context, TABLE, values, KEY_ID)
    }

    override fun getTableName(): String = TABLE

    companion object {

        /**
         * One level of the hierarchy. order is TEXT, so it is cast to sort "10" after "9".
         */
        @JvmStatic
        fun getChildren(context: Context, hierarchyId: String, parentId: String): List<HierarchyProduct> =
            query(context,
                "SELECT * FROM $TABLE WHERE $COL_HIERARCHY_ID = ? AND $COL_PARENT_ID = ? " +
                    "ORDER BY CAST($COL_ORDER AS INTEGER)",
                arrayOf(hierarchyId, parentId))

        /**
         * The entry of the product at that level, but only when it leads to a further level;
         * otherwise null, and the product is a leaf that opens its own screen.
         */
        @JvmStatic
        fun getHierarchyProductWithChildren(context: Context, hierarchyId: String, parentId: String,
                                            productId: String): HierarchyProduct? =
            query(context,
                "SELECT * FROM $TABLE AS hp WHERE $COL_HIERARCHY_ID = ? AND $COL_PARENT_ID = ? " +
                    "AND $COL_PRODUCT_ID = ? AND EXISTS (SELECT 1 FROM $TABLE AS child " +
                    "WHERE child.$COL_PARENT_ID = hp.$KEY_ID)",
                arrayOf(hierarchyId, parentId, productId)).firstOrNull()

        /**
         * firstOrNull keeps the first match when several entries share hierarchy, parent and
         * product; an empty result gives null.
         */
        private fun query(context: Context, sql: String, args: Array<String>): List<HierarchyProduct> =
            VelriFenDatabaseHelper.getInstance(context).readableDatabase.rawQuery(sql, args)
                .use { cursor -> cursor.mapUntilComplete().map(::fromCursor).toList() }

        /**
         * getColumnIndexOrThrow makes a missing column an exception rather than a read at index
         * -1.
         */
        private fun fromCursor(cursor: Cursor): HierarchyProduct {
            val entry = HierarchyProduct(
                cursor.getString(cursor.getColumnIndexOrThrow(COL_HIERARCHY_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COL_PRODUCT_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COL_PARENT_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COL_ORDER))
            )
            // The key is read as text, like the parent id it is compared with.
            entry.id = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID))
            return entry
        }

        const val TABLE = "table_hierarchy_product"
        const val KEY_ID = "_id"
        const val COL_HIERARCHY_ID = "hierarchy_id"
        const val COL_PRODUCT_ID = "product_id"
        const val COL_PARENT_ID = "parent_id"
        const val COL_ORDER = "_order"
    }
}
