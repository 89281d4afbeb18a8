/*
 * Collects InstoreProduct entries by string key through successive add calls.
 */
package com.vallario.domain.entities.storestock

class StoreAvailability {

    private val productsMap = mutableMapOf<String, InstoreProduct>()

    fun add(key: String, productMap: InstoreProduct) {
        productsMap[key] = productMap
    }

    /**
     * Returns the live map, so caller changes alter this object.
     */
    fun getProductsMap(): MutableMap<String, InstoreProduct> {
        return productsMap
    }
}
