/*
 * Mutable holder for a single token string, which stays null until assigned.
 */
package com.vallario.domain.entities.payment.googlepay

class GooglePayPaymentPayload {
    var token: String? = null
}
