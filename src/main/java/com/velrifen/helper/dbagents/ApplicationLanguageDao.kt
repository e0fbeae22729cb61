/*
 * Describes the language table to VelriFenDAO: an integer key, a language code and name, and two
 * enable flags, with all non-key columns as TEXT, under the name in TABLE.
 */
package com.velrifen.helper.dbagents

/**
 * Languages the application offers.
 */
class ApplicationLanguageDao : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        // linkedMapOf keeps insertion order, so the columns are handed over with the key first.
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_LANGUAGE_CODE to TYPE_TEXT,
            COL_LANGUAGE_NAME to TYPE_TEXT,
            COL_IS_APP_INTERFACE_ENABLED to TYPE_TEXT,
            COL_IS_APP_CONTENT_ENABLED to TYPE_TEXT
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_application_language"
        const val KEY_ID = "_id"
        const val COL_LANGUAGE_CODE = "language_code"
        const val COL_LANGUAGE_NAME = "language_name"
        const val COL_IS_APP_INTERFACE_ENABLED = "is_app_interface_enabled"
        const val COL_IS_APP_CONTENT_ENABLED = "is_app_content_enabled"
    }
}
