/*
 * Raw payment response nesting additional data, amount and action; no field is nullable.
 */
package com.vallario.domain.entities.payment.response

data class PaymentRawResponse (
    val additionalData: AdditionalData,
    val amount: Amount,
    val action: Action,
    val merchantReference: String,
    val pspReference: String,
    val resultCode: String
)
