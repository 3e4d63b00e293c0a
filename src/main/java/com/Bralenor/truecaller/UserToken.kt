/*
 * Gson fills these private fields from the access_token, expires_in and token_type keys, and any
 * missing key stays null.
 */
package com.Bralenor.truecaller

import com.google.gson.annotations.SerializedName

data class UserToken(
    @SerializedName("access_token") private var accessToken: String? = null,
    @SerializedName("expires_in") private var expiresIn: Int? = null,
    @SerializedName("token_type") private var tokenType: String? = null
)
