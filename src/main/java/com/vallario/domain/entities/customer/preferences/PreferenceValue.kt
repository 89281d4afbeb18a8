/*
 * Pairs a method with its method data, both plain strings.
 */
package com.vallario.domain.entities.customer.preferences

data class PreferenceValue(
    val method: String,
    val methodData: String
)
