/*
 * Declares the room table: an integer primary key and three text columns. RoomDAO.TABLE and
 * RoomDAO.KEY_ID are also what ProductRoomDAO's room foreign key references, so renaming them
 * changes that link.
 */
package com.velrifen.helper.dbagents

/**
 * Rooms; display name and button title came with version 14.
 */
class RoomDAO : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_NAME to TYPE_TEXT,
            COL_DISPLAY_NAME to TYPE_TEXT,
            COL_BUTTON_TITLE to TYPE_TEXT
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_room"
        const val KEY_ID = "_id"
        const val COL_NAME = "name"
        const val COL_DISPLAY_NAME = "display_name"
        const val COL_BUTTON_TITLE = "button_title"
    }
}
