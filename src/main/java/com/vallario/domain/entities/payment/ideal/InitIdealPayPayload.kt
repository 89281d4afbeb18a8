/*
 * Type, chosen issuer and return URL, each mutable and null until set.
 */
package com.vallario.domain.entities.payment.ideal

class InitIdealPayPayload {
    var type: String? = null
    var issuer: String? = null
    var returnURL: String? = null
}
