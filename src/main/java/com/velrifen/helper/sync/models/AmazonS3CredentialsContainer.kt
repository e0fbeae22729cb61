/*
 * Wraps the credentials data object read from the JSON field data.
 */
package com.velrifen.helper.sync.models

data class AmazonS3CredentialsContainer(

    val data: AmazonS3CredentialsData
)
