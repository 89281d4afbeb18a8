/*
 * Holds a nullable payment token and type as an immutable value with structural equality.
 */
package com.vallario.domain.entities.payment.quavitra

data class QuavitraCompleteRequestBody(val paymentToken: String?, val type: String?)
