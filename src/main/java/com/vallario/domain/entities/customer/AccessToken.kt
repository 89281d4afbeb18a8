package com.vallario.domain.entities.customer

import com.google.gson.annotations.SerializedName

/**
 * The OAuth2 token response. Both expiry times are lifetimes in seconds; customerID is the
 * customer's URL, whose last segment is the id.
 */
data class AccessToken(
    @SerializedName("access_token") var accessToken: String? = null,
    @SerializedName("refresh_token") var refreshToken: String? = null,
    @SerializedName("expires_in") var accessTokenExpiryTime: Long = 0,
    @SerializedName("refresh_token_expires_in") var refreshTokenExpiryTime: Long = 0,
    @SerializedName("customer_id") var customerID: String? = null
)
