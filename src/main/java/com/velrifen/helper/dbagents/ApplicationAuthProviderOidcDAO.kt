/*
 * Describes the OpenID Connect provider table to VelriFenDAO: an integer primary key and two TEXT
 * columns, issuer and client id, under the name held in TABLE. No queries are defined here.
 */
package com.velrifen.helper.dbagents

/**
 * Sign-in providers (OpenID Connect) of the application.
 */
class ApplicationAuthProviderOidcDAO : VelriFenDAO() {

    override fun getFieldTypes(): LinkedHashMap<String, String> {
        return linkedMapOf(
            KEY_ID to TYPE_INT_PRIMARY,
            COL_ISSUER to TYPE_TEXT,
            COL_CLIENT_ID to TYPE_TEXT
        )
    }

    override fun getTableName(): String = TABLE

    companion object {
        const val TABLE = "table_application_auth_provider_oidc"
        const val KEY_ID = "_id"
        const val COL_ISSUER = "issuer"
        const val COL_CLIENT_ID = "client_id"
    }
}
