/*
 * Groups a payment error's code, type, message and numeric status.
 */
package com.vallario.domain.entities.payment

data class PaymentErrorRawResponse(
    val errorCode: String,
    val errorType: String,
    val message: String,
    val status: Int
)
