/*
 * Holds a single non-null payment ID string and nothing else.
 */
package com.vallario.domain.entities.payment.prepaymentcheck

data class PrePaymentResponse(
    val paymentID:String
)
