/*
 * Has the klarnaMethod and terminals fields of KlarnaCompletePaymentBody, without its token and
 * URL.
 */
package com.vallario.domain.entities.payment.klarna

import com.vallario.domain.entities.payment.hosted.Terminals

class KlarnaInitPaymentBody {
    var klarnaMethod: String? = null
    var terminals: Terminals? = null
}
