/*
 * Checks the recently viewed store. Products saved through one instance are read by a second
 * instance on the same context, newest first. A product viewed again moves to the front rather
 * than being added twice. With true as its argument, getRecentlyViewedProducts returns only the
 * GBP product here. Clearing through one instance empties what the other reads.
 */
package com.vallario.data.repositories.product.recentlyviewed

import android.app.Application
import com.vallario.domain.entities.product.Price
import com.vallario.domain.entities.product.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The products the shopper viewed, kept on the device: newest first, each once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentlyViewedDataStoreDefaultTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each product costs 10.00 in the given currency; only the SKU and the currency differ.
     */
    private fun product(sku: String, currency: String) = Product(sku, "Product $sku", null, Price("10.00", currency))

    @Test
    fun keepsEachProductOnceNewestFirstAcrossStores() {
        val store = RecentlyViewedDataStoreDefault(context)
        store.saveRecentlyViewedProduct(product("1", "GBP"))
        store.saveRecentlyViewedProduct(product("2", "EUR"))
        // Viewing 1 again puts it ahead of 2 without adding a second entry.
        store.saveRecentlyViewedProduct(product("1", "GBP"))

        val again = RecentlyViewedDataStoreDefault(context)
        assertEquals(listOf("1", "2"), again.getRecentlyViewedProducts(false).map { it.sku })
        assertEquals(listOf("1"), again.getRecentlyViewedProducts(true).map { it.sku })

        again.clearRecentlyViewedProducts()
        assertEquals(emptyList<Product>(), store.getRecentlyViewedProducts(false))
    }
}
