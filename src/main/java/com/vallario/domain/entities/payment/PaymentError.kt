package com.vallario.domain.entities.payment

import com.vallario.domain.entities.customer.Error

/** The error body of a failed payment call: code and internalCode, for example 409 and STOCK_2. */
data class PaymentError(var error: Error? = null)
