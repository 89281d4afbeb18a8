/*
 * Describes one payment method entry: its active flag, name, type and nested AdditionalData.
 */
package com.vallario.domain.entities.payment.paymentmethods

data class PaypalPaymentMethodResponseItem(
    val active: Boolean,
    val additionalData: AdditionalData,
    val name: String,
    val type: String
)
