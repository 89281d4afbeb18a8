/*
 * Pairs a Customisation with its chosen value for Gson; the value is untyped and stays null when
 * unset.
 */
package com.vallario.domain.entities.cart.customisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.product.Customisation

data class CustomisationItem(

    @Expose
    @SerializedName("customisation")
    val customisation: Customisation,

    @Expose
    @SerializedName("value")
    val value: Any? = null
)
