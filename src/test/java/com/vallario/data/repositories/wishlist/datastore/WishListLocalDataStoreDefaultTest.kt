/*
 * Checks, under Robolectric with a plain Application, that wish list items added through one store
 * instance are read back by fresh instances built by the same module, until a removal takes them
 * out. Every instance is primed with getPeekLocalWishList and the list name before items are read.
 */
package com.vallario.data.repositories.wishlist.datastore

import android.app.Application
import com.vallario.data.di.RemoteDataSourceModule
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.wishlist.WishListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The wish list of a shopper without an account, kept on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WishListLocalDataStoreDefaultTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a new store on each call, so a later assertion proves that what one instance saved is
     * seen by another.
     */
    private fun store() = RemoteDataSourceModule.provideWishListLocalDataStore(
        context, RemoteDataSourceModule.provideWishListRemoteDataStore()
    )

    /**
     * Only the sku varies, so each check passes a freshly built item rather than the object that
     * was added.
     */
    private fun item(sku: String) = WishListItem(sku, "Product $sku", "9", "10.00", "GBP", null)

    @Test
    fun keepsTheItemsInOneListUntilRemoved() {
        val store = store()
        store.getPeekLocalWishList("My wish list")
        store.addItemToWishList(item("100101.03"))
        store.addItemToWishList(item("200101.03"))

        val again = store()
        val lists = again.getPeekLocalWishList("My wish list")
        assertEquals(listOf("My wish list"), lists.map { it.name })
        assertEquals(listOf("100101.03", "200101.03"), lists[0].products!!.map { it.product.sku })
        assertTrue(again.containsWishListItem(item("100101.03")))

        again.removeProductFromWishList(Product("100101.03"))
        // A third instance, primed the same way, must no longer hold the sku, though the removal
        // passed a Product carrying only that sku.
        assertFalse(store().apply { getPeekLocalWishList("My wish list") }.containsWishListItem(item("100101.03")))
    }
}
