/*
 * Saves viewed products, returns them with an option to limit the list to one currency, and clears
 * them.
 */
package com.vallario.data.repositories.product.recentlyviewed

import com.vallario.domain.entities.product.Product

interface RecentlyViewedDataStore {
    fun saveRecentlyViewedProduct(product: Product)

    fun getRecentlyViewedProducts(consistentCurrencyCode: Boolean): List<Product>

    fun clearRecentlyViewedProducts()
}
