/*
 * Holds one shipping address as an immutable value; every field is nullable, so any part may be
 * absent.
 */
package com.vallario.domain.entities.payment.initpayment

data class ShippingAddress (
    val ID: String?,
    val address1: String?,
    val address2: String?,
    val country: String?,
    val firstName:String?,
    val lastName: String?,
    val locale: String?,
    val mobile: String?,
    val phone: String?,
    val postcode: String?,
    val title: String?,
    val town: String?
)
