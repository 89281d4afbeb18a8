/*
 * Sorts brands by filter brand name, then moves brands whose name starts with a digit after the
 * rest, keeping that order within each group.
 */
package com.vallario.domain.usecase.brands

import com.vallario.domain.entities.brands.Brand

class BrandUtils {
    fun getSortedBrandList(brandList: List<Brand>): List<Brand> {
        val digitFirstBrands = mutableListOf<Brand>()
        val otherBrands = mutableListOf<Brand>()

        // Brands with a null brandname sort first.
        brandList.sortedBy {
            it.filters?.brandname
        }.forEach {
            // A null or empty name puts the brand in the non-digit group.
            if (it.name?.firstOrNull()?.isDigit() == true) {
                digitFirstBrands.add(it)
            } else {
                otherBrands.add(it)
            }
        }
        otherBrands.addAll(digitFirstBrands)
        return otherBrands
    }
}
