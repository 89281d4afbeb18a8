/*
 * Describes a payment service failure by codes, level, message and type, with optional error and
 * raw text.
 */
package com.vallario.domain.entities.payment

data class PaymentServiceError(
    val ErrorCode: String,
    val InternalCode: String,
    val ErrorLevel: String,
    val ErrorMessage: String,
    val ErrorType: String,
    val error: Error?,
    val rawResponse: String
)
