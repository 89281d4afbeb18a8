/*
 * Holds one preference as key, value and type strings.
 */
package com.vallario.domain.entities.customer.preferences

data class CustomerPreferencePayload(
    val prefKey: String,
    val prefValue: String,
    val type: String
)
