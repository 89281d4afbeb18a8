/*
 * Holds the last brand list in memory, and each cache call replaces the previous contents rather
 * than appending to them.
 */
package com.vallario.data.repositories.brands

import com.vallario.domain.entities.brands.Brand

class BrandDataStoreDefault: BrandDataStore {

    var brandsList: MutableList<Brand> = mutableListOf()

    override fun cacheBrandList(brandList: List<Brand>) {
        this.brandsList.clear()
        this.brandsList.addAll(brandList)
    }

    override fun peekBrandList(): List<Brand> {
        return brandsList
    }
}
