/*
 * Wraps the preferred saved card as a single string field.
 */
package com.vallario.domain.entities.customer.preferences

data class PreferenceMethodData(
    val preferredSavedCard: String
)
