/*
 * Cancel and confirm URLs, mutable strings that stay null until assigned.
 */
package com.vallario.domain.entities.payment.paypal

class PaypalPayLoad {
    var cancelURL: String? = null
    var confirmURL: String? = null
}
