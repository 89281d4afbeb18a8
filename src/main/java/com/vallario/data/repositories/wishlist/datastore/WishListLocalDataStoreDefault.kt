/*
 * Keeps the guest wishlist as a JSON array of Products in private shared preferences, mirrored by
 * an in-memory list that every edit changes and then writes back whole. getPeekLocalWishList is
 * the load step. It reads preferences, rebuilds the in-memory list and wraps it as one Wishlist
 * under the caller's name. It should run before adds, removes or SKU updates, or those writes
 * replace the stored items with only what is in memory. Remote-store calls are delegated to the
 * injected remote store.
 */
package com.vallario.data.repositories.wishlist.datastore

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.vallario.domain.entities.price.Price
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.wishlist.Products
import com.vallario.domain.entities.wishlist.WishListItem
import com.vallario.domain.entities.wishlist.Wishlist
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONArray
import org.json.JSONException

@Instrumented
internal class WishListLocalDataStoreDefault(
    private val context: Context,
    private val remoteDataStore: WishListRemoteDataStore
) : WishListLocalDataStore, WishListRemoteDataStore by remoteDataStore {

    companion object {
        private const val PREFS_NAME = "WishListPrefsFile"
        private const val PREFS_KEY = "wishList"
    }

    /**
     * Holds the products between loads; saveWishList serializes this list as a whole.
     */
    var cacheWishListProducts = mutableListOf<Products>()
    private fun saveWishList(list: List<Products>) {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(PREFS_KEY, Gson().toJson(list))
            // apply writes to disk asynchronously, but later reads through SharedPreferences in
            // this process already see the new value.
            apply()
        }
    }

    override fun addItemToWishList(wishListItem: WishListItem) {
        // Flattens the item into a Product, combining price and currency into Price; duplicates
        // are not checked here.
        cacheWishListProducts.add(
            Products(
                Product(
                    wishListItem.sku,
                    wishListItem.name,
                    wishListItem.size,
                    Price(wishListItem.price, wishListItem.currency),
                    wishListItem.resizedMainImage
                )
            )
        )
        saveWishList(cacheWishListProducts)
    }

    /**
     * Clears every key in this preferences file but leaves cacheWishListProducts as is until the
     * next load.
     */
    override fun clearCacheWishlistsData() =
        with(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()) {
            clear()
            apply()
        }

    override fun containsWishListItem(wishListItem: WishListItem) =
        cacheWishListProducts.any {
            it.product.sku == wishListItem.sku
        }

    override fun getPeekLocalWishList(defaultWishListName: String): List<Wishlist> {
        val localWishList = mutableListOf<Wishlist>()
        val tempLocalProducts = mutableListOf<Products>()
        val productsListString = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(PREFS_KEY, "")
        // A missing key reads as the empty default and takes the else branch, yielding an empty
        // product list under the default name.
        if (productsListString != null && productsListString.isNotEmpty()) try {
            // Parsing with JSONArray first means malformed text raises JSONException. That is
            // logged, no Wishlist is added, and the cache is cleared.
            val productsJsonArray = JSONArray(productsListString)
            val localProductsLists = Gson().fromJson(
                productsJsonArray.toString(),
                Array<Products>::class.java
            )
            tempLocalProducts.addAll(localProductsLists.asList())
            localWishList.add(
                Wishlist(
                    defaultWishListName,
                    false,
                    tempLocalProducts
                )
            )
        } catch (e: JSONException) {
            Log.d("exception", e.message.toString())
        } else {
            localWishList.add(
                Wishlist(
                    defaultWishListName,
                    false,
                    tempLocalProducts
                )
            )
        }
        // Runs on every path, so the cache matches what was just read.
        cacheWishListProducts.clear()
        cacheWishListProducts.addAll(tempLocalProducts)
        return localWishList
    }

    override fun removeProductFromWishList(product: Product): List<Products> {
        // Removes every product with that SKU, then persists the cache and returns the cache list
        // itself.
        cacheWishListProducts.removeIf { it.product.sku == product.sku }
        saveWishList(cacheWishListProducts)
        return cacheWishListProducts
    }

    override fun updateSkuInLocalWishList(
        parentSKU: String,
        selectedSKU: String,
        size: String,
        wishlistName: String
    ) {
        // Only the first product with the parent SKU and the given size is changed; if none
        // matches, the unchanged list is still saved.
        val oldProduct = cacheWishListProducts.find {
            it.product.sku == parentSKU && it.product.size == size
        }
        oldProduct?.product?.sku = selectedSKU
        saveWishList(cacheWishListProducts)
    }
}
