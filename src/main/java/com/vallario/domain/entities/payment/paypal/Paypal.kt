/*
 * Pairs a payment ID with a cart ID, plus an optional checkout redirect URL.
 */
package com.vallario.domain.entities.payment.paypal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the fields to the keys "PayPalCheckoutRedirectURL", "ID" and "cartID", and the
 * redirect URL is null until it is set.
 */
data class Paypal(
    @Expose
    @SerializedName("PayPalCheckoutRedirectURL")
    var payPalCheckoutRedirectURL: String? = null,
    @SerializedName("ID")
    @Expose
    val iD: String,
    @SerializedName("cartID")
    @Expose
    val cartID: String
)
