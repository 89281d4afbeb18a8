/*
 * The cart's chosen delivery method with display text, store ID and two cross-locale flags.
 */
package com.vallario.domain.entities.cart

data class Delivery(
    var deliveryMethodID: String? = null,
    var deliveryMethodDisplayName: String? = null,
    var deliveryMethodDescription: String? = null,
    var storeID: String? = null,
    var allowsCrossLocaleDelivery: Boolean = false,
    var isExclusivelyCrossLocale: Boolean = false
)
