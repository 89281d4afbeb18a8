/*
 * Holds a named group of countries read by Gson; count is a separate field and is not tied to the
 * size of countries.
 */
package com.vallario.domain.entities.billingcountries

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CountryList(
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("count") var count: Int = 0,
    @Expose @SerializedName("countries") var countries: List<Country>? = null,
): Cloneable {
    /**
     * The copy is shallow, so the clone shares the same countries list and Country objects with
     * the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
