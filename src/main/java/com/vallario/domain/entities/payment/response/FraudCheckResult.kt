/*
 * Immutable fraud check entry: integer score, integer id and a name.
 */
package com.vallario.domain.entities.payment.response

data class FraudCheckResult (
        val accountScore: Int,
        val checkId: Int,
        val name: String
)
