/*
 * Mutable holder for a single type string, which starts as null.
 */
package com.vallario.domain.entities.payment.hosted

class ProcessPaymentRequestBody {
    var type: String? = null
}
