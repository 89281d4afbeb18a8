/*
 * Holds scanned card details as four nullable strings, any of which may be absent.
 */
package com.selviren.mobile.sdk.core.natives.cardscan

data class KlarnaCreditCard(
    val cardNumber: String?,
    val expiryMonth: String?,
    val expiryYear: String?,
    val cvv: String?
)
