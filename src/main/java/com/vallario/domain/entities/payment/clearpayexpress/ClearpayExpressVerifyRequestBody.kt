/*
 * Checkout token plus a completeCheckout flag; the token may be null, the flag never.
 */
package com.vallario.domain.entities.payment.clearpayexpress

data class ClearpayExpressVerifyRequestBody(val checkoutToken: String?, val completeCheckout: Boolean)
