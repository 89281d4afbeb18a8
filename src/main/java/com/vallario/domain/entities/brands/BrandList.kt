/*
 * Wraps the brands list of a response; the list may be null.
 */
package com.vallario.domain.entities.brands

data class BrandList(val brands: List<Brand>? = null)
