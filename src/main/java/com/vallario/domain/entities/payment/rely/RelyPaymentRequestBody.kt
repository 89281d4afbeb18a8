/*
 * Four outcome URLs: success, cancel, decline and pending; all null until set.
 */
package com.vallario.domain.entities.payment.rely

class RelyPaymentRequestBody {
    var successUrl: String? = null
    var cancelUrl: String? = null
    var declineUrl: String? = null
    var pendingUrl: String? = null
}
