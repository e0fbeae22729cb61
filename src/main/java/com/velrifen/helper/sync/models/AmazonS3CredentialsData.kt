/*
 * Holds the credentials object read from the JSON key AmazonS3Credentials.
 */
package com.velrifen.helper.sync.models

import com.google.gson.annotations.SerializedName

data class AmazonS3CredentialsData(

    @SerializedName("AmazonS3Credentials")
    val credentials: AmazonS3Credentials
)
