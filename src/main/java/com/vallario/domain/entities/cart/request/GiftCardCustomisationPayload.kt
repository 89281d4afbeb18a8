package com.vallario.domain.entities.cart.request

/** The gift card's options, sent on the cart line as the app's model holds them. */
class GiftCardCustomisationPayload : LinkedHashMap<String, Any?>()
