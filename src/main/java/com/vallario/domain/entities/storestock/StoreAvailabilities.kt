/*
 * Holds the parsed "storeAvailability" member, which stays null when the JSON lacks it.
 */
package com.vallario.domain.entities.storestock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreAvailabilities(
    @Expose
    @SerializedName("storeAvailability")
    var storeAvailability: StoreAvailability? = null
)
