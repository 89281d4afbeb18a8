/*
 * Holds billing address and contact fields, every one nullable, so any of them may be absent.
 */
package com.vallario.domain.entities.payment.initpayment

/**
 * As a data class, two addresses are equal only when all twelve fields match.
 */
data class BillingAddress(
    val ID: String?,
    val address1: String?,
    val address2: String?,
    val country: String?,
    val firstName: String?,
    val lastName: String?,
    val locale: String?,
    val mobile: String?,
    val phone: String?,
    val postcode: String?,
    val title: String?,
    val town: String?
)
