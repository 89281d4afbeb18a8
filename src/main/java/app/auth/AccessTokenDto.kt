package app.auth

import com.google.gson.annotations.SerializedName

/**
 * The OAuth2 token as the legacy customer API hands it on. CustomerRepositoryImpl.saveAccessToken copies it into the
 * domain AccessToken by these JSON names.
 */
data class AccessTokenDto(
    @SerializedName("access_token") var accessToken: String? = null,
    @SerializedName("refresh_token") var refreshToken: String? = null,
    @SerializedName("expires_in") var accessTokenExpiryTime: Long = 0,
    @SerializedName("refresh_token_expires_in") var refreshTokenExpiryTime: Long = 0,
    @SerializedName("customer_id") var customerID: String? = null
)
