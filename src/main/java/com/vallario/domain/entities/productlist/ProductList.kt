/*
 * One listing page: totalFound defaults to 0 while count stays null, and products and facets are
 * mutable lists that are null until set.
 */
package com.vallario.domain.entities.productlist

import com.vallario.domain.entities.product.Product

data class ProductList(
    var name: String? = null,
    var count: Int? = null,
    var totalFound: Int = 0,
    var products: MutableList<Product>? = null,
    var facets: MutableList<Facet>? = null,
    var defaultAppliedFilters: List<Facet>? = null,
    var sortOrder: SortOrder? = null
)
