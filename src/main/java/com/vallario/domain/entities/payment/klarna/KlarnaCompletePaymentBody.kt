/*
 * Auth token, confirmation URL, Klarna method and a Terminals URL set; every field is mutable and
 * starts as null.
 */
package com.vallario.domain.entities.payment.klarna

import com.vallario.domain.entities.payment.hosted.Terminals

class KlarnaCompletePaymentBody {
    var authToken: String? = null
    var confirmationURL: String? = null
    var klarnaMethod: String? = null
    var terminals: Terminals? = null
}
