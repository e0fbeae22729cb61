package com.velrifen.helper.dbagents

/**
 * Link rows between content files and products.
 */
class ContentProductDAO : VelriFenDAO() {

    // Foreign keys go last: the create query needs every column before them.
    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_CONTENT_FILE_ID to TYPE_TEXT,
            COL_PRODUCT_ID to TYPE_TEXT,
            foreignKey(COL_CONTENT_FILE_ID) to reference(ContentFileDAO.TABLE, ContentFileDAO.KEY_ID),
            foreignKey(COL_PRODUCT_ID) to reference("table_product", KEY_ID)
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_content_product"
        const val KEY_ID = "_id"
        const val COL_CONTENT_FILE_ID = "content_file_id"
        const val COL_PRODUCT_ID = "product_id"
    }
}
