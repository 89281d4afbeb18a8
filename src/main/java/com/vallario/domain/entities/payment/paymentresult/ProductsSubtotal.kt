/*
 * Holds the products subtotal of a payment result, with amount and currency both kept as strings.
 */
package com.vallario.domain.entities.payment.paymentresult

data class ProductsSubtotal(
    val amount: String,
    val currency: String
)
