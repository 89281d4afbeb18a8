/*
 * Keeps the brand list cached so it can be read without fetching.
 */
package com.vallario.data.repositories.brands

import com.vallario.domain.entities.brands.Brand

interface BrandDataStore {
    fun cacheBrandList(brandList: List<Brand>)

    fun peekBrandList(): List<Brand>
}
