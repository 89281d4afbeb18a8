/*
 * Describes one stored preference of a customer; only href may be null.
 */
package com.vallario.domain.entities.customer.preferences

data class CustomerPreferencesItem(
    val ID: String,
    val customerID: String,
    val href: String?,
    val prefKey: String,
    val prefValue: String,
    val type: String
)
