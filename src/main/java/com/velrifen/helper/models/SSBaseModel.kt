package com.velrifen.helper.models

/**
 * Base of the synced models that carry a server id; the DAOs set it after construction from the
 * "_id" column.
 */
open class SSBaseModel {
    /**
     * Reading it before a DAO sets it throws UninitializedPropertyAccessException. Being outside
     * the subclass constructors, it takes no part in their equals or copy.
     */
    lateinit var id: String
}
