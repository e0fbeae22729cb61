/*
 * A profile holding only a nullable name and the inherited id.
 */
package com.velrifen.helper.models

data class Profile(val name: String?) : SSBaseModel()
