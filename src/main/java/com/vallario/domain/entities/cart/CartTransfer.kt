package com.vallario.domain.entities.cart

/** status is Pending, Complete, Error or Expired; cartID is the cart to load once complete. */
data class CartTransfer(var status: String? = null, var cartID: String? = null)
