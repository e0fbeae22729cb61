/*
 * Declares the tag group table with an integer primary key and a text name; TagDAO's foreign key
 * references its TABLE and KEY_ID.
 */
package com.velrifen.helper.dbagents

/**
 * Groups of tags.
 */
class TagGroupDAO : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_NAME to TYPE_TEXT
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_tag_group"
        const val KEY_ID = "_id"
        const val COL_NAME = "name"
    }
}
