/*
 * Maps the loyalty banner and image strings from a config JSON object.
 */
package com.vallario.domain.entities.config

import com.google.gson.annotations.SerializedName

data class Active(
    @SerializedName("loyaltyBanner")
    val loyaltyBanner: String,
    @SerializedName("loyaltyImage")
    val loyaltyImage: String
)
