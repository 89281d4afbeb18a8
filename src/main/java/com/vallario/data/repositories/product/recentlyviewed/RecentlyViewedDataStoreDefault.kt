package com.vallario.data.repositories.product.recentlyviewed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.domain.entities.product.Product

/**
 * The products the shopper has viewed, newest first, kept as one JSON array in private
 * SharedPreferences.
 */
class RecentlyViewedDataStoreDefault(private val context: Context) : RecentlyViewedDataStore {

    private val preferences get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A product viewed before moves to the front instead of being stored twice; products are told
     * apart by SKU.
     */
    override fun saveRecentlyViewedProduct(product: Product) {
        val products = load().filter { it.sku != product.sku }.toMutableList()
        products.add(0, product)
        preferences.edit().putString(PREFS_KEY, Gson().toJson(products)).apply()
    }

    /**
     * With consistentCurrencyCode, only the products priced in the currency of the newest one are
     * given, so that a list shown together never mixes currencies.
     */
    override fun getRecentlyViewedProducts(consistentCurrencyCode: Boolean): List<Product> {
        val products = load()
        if (!consistentCurrencyCode || products.isEmpty()) return products
        val currency = products[0].price?.currency
        return products.filter { it.price?.currency == currency }
    }

    override fun clearRecentlyViewedProducts() {
        preferences.edit().remove(PREFS_KEY).apply()
    }

    private fun load(): List<Product> {
        val json = preferences.getString(PREFS_KEY, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Product>>() {}.type)
    }

    companion object {
        private const val PREFS_NAME = "RecentlyViewedProductsPrefsFile"
        private const val PREFS_KEY = "recentlyViewedProducts"
    }
}
