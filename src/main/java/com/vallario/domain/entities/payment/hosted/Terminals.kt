/*
 * Success, failure and timeout URLs, used by both the hosted and Klarna payment bodies.
 */
package com.vallario.domain.entities.payment.hosted

class Terminals {
    var successURL: String? = null
    var failureURL: String? = null
    var timeoutURL: String? = null
}
