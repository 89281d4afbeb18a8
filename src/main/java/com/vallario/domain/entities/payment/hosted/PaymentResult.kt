/*
 * A class with no fields or methods; instances differ only by their type.
 */
package com.vallario.domain.entities.payment.hosted

class PaymentResult
