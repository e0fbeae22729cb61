package com.velrifen.helper.dbagents

/**
 * Tags, each in a tag group.
 */
class TagDAO : VelriFenDAO() {

    // Foreign keys go last: the create query needs every column before them.
    override fun getFieldTypes(): LinkedHashMap<String, String> {
        // Each tag points at its group through the text column tag_group_id, which references the
        // group table's "_id".
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_NAME to TYPE_TEXT,
            COL_TAG_GROUP_ID to TYPE_TEXT,
            foreignKey(COL_TAG_GROUP_ID) to reference(TagGroupDAO.TABLE, TagGroupDAO.KEY_ID)
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_tag"
        const val KEY_ID = "_id"
        const val COL_NAME = "name"
        const val COL_TAG_GROUP_ID = "tag_group_id"
    }
}
