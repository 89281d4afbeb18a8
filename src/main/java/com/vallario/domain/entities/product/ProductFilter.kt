/*
 * Describes one chosen filter as a facet and a value, each with its own display name, plus
 * cancellable and exclusive flags that default to false.
 */
package com.vallario.domain.entities.product

data class ProductFilter(var facetDisplayName: String? = null,
                         var key: String? = null,
                         var valueDisplayName: String? = null,
                         var value: String? = null,
                         var isCancellable: Boolean = false,
                         var isExclusive: Boolean = false
)
