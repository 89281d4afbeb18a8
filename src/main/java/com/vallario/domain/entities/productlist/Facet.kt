/*
 * A filter group: both flags default to false and values to an empty list, whose entries may be
 * null.
 */
package com.vallario.domain.entities.productlist

data class Facet(
    var key: String? = null,
    var displayName: String? = null,
    var isExclusive: Boolean = false,
    var isQuickRefine: Boolean = false,
    var values: List<Value?> = emptyList()
)
