/*
 * Pairs a card token ID with a Terminals URL set; both are null until assigned.
 */
package com.vallario.domain.entities.payment.hosted

class HostedPaymentSavedCardRequestBody {
    var cardTokenID: String? = null
    var terminals: Terminals? = null
}
