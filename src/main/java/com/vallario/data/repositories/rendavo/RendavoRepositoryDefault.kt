/*
 * Passes recommendation, view, add-to-cart and impression calls straight to the data source and
 * returns its Result unchanged. Order tracking is the one call that keeps state: it stages cart
 * contents as purchase lines in the data store, sends every staged line, and clears them only when
 * the send succeeds.
 */
package com.vallario.data.repositories.rendavo

import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.Content
import com.vallario.domain.entities.rendavo.Product
import com.vallario.domain.entities.rendavo.PurchaseLine
import com.vallario.domain.entities.rendavo.RendavoResponse
import com.vallario.domain.repositories.RendavoRepository

/**
 * Passes each call to the data source; an order is tracked with the lines gathered for it, which
 * are dropped once it is sent.
 */
class RendavoRepositoryDefault(
    private val rendavoDataSource: RendavoDataSource,
    private val rendavoDataStore: RendavoDataStore
) : RendavoRepository {

    override suspend fun getPDPRecommendedProducts(productId: String, customerId: String, actionId: String): Result<RendavoResponse> =
        rendavoDataSource.getPDPRecommendedProducts(productId, customerId, actionId)

    override suspend fun getBasketRecommendProducts(cartId: String, customerId: String): Result<RendavoResponse> =
        rendavoDataSource.getBasketRecommendProducts(cartId, customerId)

    override suspend fun trackOrder(orderId: String, customerId: String, contents: List<Content>): Result<RendavoResponse> {
        // Lines left over from an earlier failed send are still in the store. They go out again
        // alongside this order's lines, so an order with two contents after one failed single-line
        // send sends three lines.
        contents.forEach { addProductToPurchaseLines(it, orderId) }
        val result = rendavoDataSource.trackOrder(orderId, customerId, rendavoDataStore.getPurchaseLines())
        // On Result.Error the store is left as it is. Clearing before the call would drop lines
        // that were never delivered.
        if (result is Result.Success) rendavoDataStore.clearPurchaseLines()
        return result
    }

    override suspend fun productViewed(productId: String, customerId: String): Result<RendavoResponse> =
        rendavoDataSource.productViewed(productId, customerId)

    override suspend fun trackAddToCart(
        productId: String,
        sku: String,
        quantity: String,
        price: String,
        currency: String
    ): Result<RendavoResponse> = rendavoDataSource.trackAddToCart(productId, sku, quantity, price, currency)

    /**
     * Builds one PurchaseLine per content from its SKU, name and quantity, tags it with orderId,
     * and only stages it in the store; nothing is sent here.
     */
    override fun addProductToPurchaseLines(content: Content, orderId: String) {
        rendavoDataStore.addPurchaseLine(PurchaseLine().apply {
            put(ORDER_ID, orderId)
            put(SKU, content.SKU)
            put(NAME, content.name)
            put(QUANTITY, content.quantity)
        })
    }

    override suspend fun logRecommendedProductImpression(products: List<Product>, customerId: String): Result<Boolean> =
        rendavoDataSource.logRecommendedProductImpression(products, customerId)

    /**
     * The keys each purchase line holds its values under.
     */
    companion object {
        private const val ORDER_ID = "orderId"
        private const val SKU = "sku"
        private const val NAME = "name"
        private const val QUANTITY = "quantity"
    }
}
