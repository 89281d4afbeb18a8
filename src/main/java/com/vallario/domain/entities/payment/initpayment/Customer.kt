/*
 * Wraps only a customer's ID string as its own typed value.
 */
package com.vallario.domain.entities.payment.initpayment

data class Customer(
    val ID: String
)
