/*
 * Holds one country mapped from JSON by Gson, with keys fixed by SerializedName; code and name
 * start as null, and every flag starts as false.
 */
package com.vallario.domain.entities.billingcountries

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Country(
    @Expose @SerializedName("code") var code: String? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("default") var default: Boolean = false,
    @Expose @SerializedName("requiresState") var requiresState: Boolean = false,
    @Expose @SerializedName("pcaPredictSupported") var pcaPredictSupported: Boolean = false,
): Cloneable {
    /**
     * super.clone() copies the fields shallowly and returns Any, so callers must cast the result
     * back to Country.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
