/*
 * Declares the search term table as an integer primary key plus one text term column, with the
 * table and column names kept as constants.
 */
package com.velrifen.helper.dbagents

/**
 * Search terms the server suggests.
 */
class SearchTermDAO : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_TERM to TYPE_TEXT
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_search_term"
        const val KEY_ID = "_id"
        const val COL_TERM = "term"
    }
}
