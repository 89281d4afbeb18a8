/*
 * Mutable holder for one hosted-page result string, null until it is set.
 */
package com.vallario.domain.entities.payment.hosted

class HostedPaymentResultBody {
    var hostedPaymentPageResult: String? = null
}
