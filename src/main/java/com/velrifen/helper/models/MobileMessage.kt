/*
 * A message with a nullable title and body, plus the inherited id.
 */
package com.velrifen.helper.models

data class MobileMessage(
    val title: String?,
    val message: String?
) : SSBaseModel()
