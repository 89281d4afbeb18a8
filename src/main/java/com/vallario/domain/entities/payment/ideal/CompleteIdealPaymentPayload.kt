/*
 * A type string and a payment token, both mutable and null by default.
 */
package com.vallario.domain.entities.payment.ideal

class CompleteIdealPaymentPayload {
    var type: String? = null
    var paymentToken: String? = null
}
