/*
 * A type string and a Terminals set of URLs, both mutable and null by default.
 */
package com.vallario.domain.entities.payment.hosted

class HostedPaymentsRequestBody {
    var type: String? = null
    var terminals: Terminals? = null
}
