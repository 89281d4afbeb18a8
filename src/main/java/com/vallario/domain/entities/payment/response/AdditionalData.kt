/*
 * Immutable extra response data; all six fields, even the expiry date, are non-null strings.
 */
package com.vallario.domain.entities.payment.response

data class AdditionalData(
    val cardHolderName: String,
    val expiryDate: String,
    val fraudManualReview: String,
    val fraudResultType: String,
    val paymentMethod: String,
    val scaExemptionRequested: String
)
