/*
 * A group of tags, holding only a nullable name and id.
 */
package com.velrifen.helper.models

data class TagGroup(val name: String?) : SSBaseModel()
