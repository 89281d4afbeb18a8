/*
 * Memberless class: an instance holds no data, only its type.
 */
package com.vallario.domain.entities.payment.googlepay

class GooglePayTransactionResponse
