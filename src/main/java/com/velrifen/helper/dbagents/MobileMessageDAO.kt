/*
 * Declares the message table as an integer primary key followed by text title and message columns,
 * and keeps the table and column names as constants for code that queries it.
 */
package com.velrifen.helper.dbagents

/**
 * Messages shown to the user.
 */
class MobileMessageDAO : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_TITLE to TYPE_TEXT,
            COL_MESSAGE to TYPE_TEXT
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_mobile_message"
        const val KEY_ID = "_id"
        const val COL_TITLE = "title"
        const val COL_MESSAGE = "message"
    }
}
