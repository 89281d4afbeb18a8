/*
 * Holds one Cart as the entire payload object.
 */
package com.vallario.domain.entities.payment.prepaymentcheck

data class PrePaymentPayload(val cart: Cart)
