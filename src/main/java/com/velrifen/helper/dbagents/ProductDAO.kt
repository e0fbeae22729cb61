/*
 * Stores products under the id the caller supplies and reads them back by id. store writes id,
 * name and image path through insertOrUpdate, getProductsForIDs fetches many ids in one IN query
 * and returns them in the caller's order, and getProductForID is its one-id case. fromCursor
 * rebuilds a Product and sets its id as text.
 */
package com.velrifen.helper.dbagents

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.velrifen.helper.extensions.mapUntilComplete
import com.velrifen.helper.models.Product

class ProductDAO : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_NAME to TYPE_TEXT,
            COL_IMAGE_PATH to TYPE_TEXT
        )
    }

    fun store(context: Context, model: Product): Long {
        val values = ContentValues()
        // The caller's id is written as the key, and insertOrUpdate is given KEY_ID as the column
        // that identifies the row.
        values.put(KEY_ID, model.id)
        values.put(COL_NAME, model.productName)
        values.put(COL_IMAGE_PATH, model.imagePath)
        return insertOrUpdate(context, TABLE, values, KEY_ID)
    }

    override fun getTableName(): String = TABLE

    companion object {

        /**
         * Null when no stored product has that id.
         */
        @JvmStatic
        fun getProductForID(context: Context, productId: String): Product? =
            getProductsForIDs(context, listOf(productId)).firstOrNull()

        /**
         * Returned in the order of the given ids, which is the order the caller wants shown; ids
         * with no stored product are skipped.
         */
        @JvmStatic
        fun getProductsForIDs(context: Context, productIds: List<String>): List<Product> {
            // Returns before opening the database, so an empty list never reaches the query.
            if (productIds.isEmpty()) return emptyList()
            val db = VelriFenDatabaseHelper.getInstance(context).readableDatabase
            // One placeholder per id: for ["7", "3", "9"] this gives "?,?,?", and the ids are
            // bound as arguments rather than pasted into the SQL.
            val marks = productIds.joinToString(",") { "?" }
            val byId = db.rawQuery("SELECT * FROM $TABLE WHERE $KEY_ID IN ($marks)", productIds.toTypedArray())
                .use { cursor -> cursor.mapUntilComplete().map(::fromCursor).associateBy { it.id } }
            // Walks the caller's ids, not the rows: if rows 7 and 3 exist but 9 does not, ["7",
            // "3", "9"] gives [7, 3]; ["3", "3"] gives product 3 twice. Keys are the text form of
            // _id, so "07" would not match row 7.
            return productIds.mapNotNull { byId[it] }
        }

        private fun fromCursor(cursor: Cursor): Product {
            val product = Product(
                cursor.getString(cursor.getColumnIndexOrThrow(COL_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COL_IMAGE_PATH))
            )
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from
            // the result.
            product.id = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID))
            return product
        }

        const val TABLE = "table_product"
        const val KEY_ID = "_id"
        const val COL_NAME = "name"
        const val COL_IMAGE_PATH = "image_path"
    }
}
