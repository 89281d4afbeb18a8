/*
 * Sets a cart's customer, billing and delivery addresses as bare IDs, plus delivery.
 */
package com.vallario.domain.entities.cart.request

data class CartCustomerPayload(
    var id: String? = null,
    var customer: IdHolder? = null,
    var billingAddress: IdHolder? = null,
    var deliveryAddress: IdHolder? = null,
    var delivery: DeliverySetCustomer? = null
)
