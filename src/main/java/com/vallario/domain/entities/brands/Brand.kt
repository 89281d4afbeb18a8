package com.vallario.domain.entities.brands

/**
 * filters.brandname is the value the product list filters on; name is what the list shows.
 */
data class Brand(val name: String? = null, val filters: Filters? = null) {
    data class Filters(val brandname: String? = null)
}
