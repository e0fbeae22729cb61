package com.velrifen.helper.dbagents

/**
 * Link rows between products and rooms.
 */
class ProductRoomDAO : VelriFenDAO() {

    // Foreign keys go last: the create query needs every column before them.
    override fun getFieldTypes(): LinkedHashMap<String, String> {
        // The product reference uses this class's KEY_ID. Its value "_id" is also the key column
        // of table_product.
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_PRODUCT_ID to TYPE_TEXT,
            COL_ROOM_ID to TYPE_TEXT,
            foreignKey(COL_PRODUCT_ID) to reference("table_product", KEY_ID),
            foreignKey(COL_ROOM_ID) to reference(RoomDAO.TABLE, RoomDAO.KEY_ID)
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_product_room"
        const val KEY_ID = "_id"
        const val COL_PRODUCT_ID = "product_id"
        const val COL_ROOM_ID = "room_id"
    }
}
