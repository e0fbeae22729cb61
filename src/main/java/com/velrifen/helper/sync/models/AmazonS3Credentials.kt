/*
 * Gson model holding the identity id, identity pool id and token from JSON keys.
 */
package com.velrifen.helper.sync.models

import com.google.gson.annotations.SerializedName

data class AmazonS3Credentials(

    @SerializedName("IdentityId")
    val identityId: String,

    @SerializedName("IdentityPoolId")
    val identityPoolId: String,

    @SerializedName("Token")
    val token: String
)
