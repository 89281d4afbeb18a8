/*
 * A gift card applied to the cart: amount used, balance left, store ID.
 */
package com.vallario.domain.entities.cart

import com.vallario.domain.entities.product.Price

data class GiftCardsApplied(
    var cardNumber: String? = null,
    var amount: Price? = null,
    var remainingBalance: Price? = null,
    var storeID: String? = null
)
