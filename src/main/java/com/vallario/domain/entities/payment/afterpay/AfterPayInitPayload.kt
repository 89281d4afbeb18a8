/*
 * Two mutable URLs, cancel and confirmation, both null until the caller assigns them.
 */
package com.vallario.domain.entities.payment.afterpay

class AfterPayInitPayload {
    var cancelURL: String? = null
    var confirmationURL: String? = null
}
