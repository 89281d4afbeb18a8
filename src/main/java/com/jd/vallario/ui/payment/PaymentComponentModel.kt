/*
 * Pairs a component name with the payment id from the pre-payment check.
 */
package com.jd.vallario.ui.payment

data class PaymentComponentModel(
    val componentName: String,
    val paymentId: String
)
