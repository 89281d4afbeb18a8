/*
 * Carries the payer ID and token, which Gson maps to the JSON keys "payerID" and "token".
 */
package com.vallario.domain.entities.payment.paypal

import com.google.gson.annotations.SerializedName

data class PayPalCompletePayload(
    @SerializedName("payerID")
    val payerID: String,
    @SerializedName("token")
    val token: String
)
