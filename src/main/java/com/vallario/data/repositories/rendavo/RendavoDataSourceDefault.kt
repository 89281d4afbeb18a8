/*
 * Each tracking or recommendation method builds one event map with event and hands it to decide.
 * decide wraps the event, together with the shopper URL, in a RendavoRequest and posts it through
 * remoteCall with the network status and the injected dispatcher. The impression log is the one
 * exception: it sends a RendavoRequestPayload that has events but no URL, through a separate
 * service call, and turns any success into true. The account id only shapes the address built by
 * url.
 */
package com.vallario.data.repositories.rendavo

import com.vallario.data.api.services.RendavoService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.rendavo.Product
import com.vallario.domain.entities.rendavo.PurchaseLine
import com.vallario.domain.entities.rendavo.RendavoRequest
import com.vallario.domain.entities.rendavo.RendavoRequestPayload
import com.vallario.domain.entities.rendavo.RendavoResponse
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Talks to the recommendation engine of the account: each call posts the shopper's page and one
 * event to the account's decide address on the shop API host and reads the decisions back.
 */
class RendavoDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val service: RendavoService,
    private val dispatcher: CoroutineDispatcher
) : RendavoDataSource {

    /**
     * Basket and product recommendations are both decisionRequest events, told apart by the page
     * field; the product request also carries the product id.
     */
    override suspend fun getBasketRecommendProducts(accountId: String, shopperURL: String): Result<RendavoResponse> =
        decide(accountId, shopperURL, event(DECISION_REQUEST, PAGE to BASKET))

    override suspend fun getPDPRecommendedProducts(
        accountId: String,
        shopperURL: String,
        productId: String
    ): Result<RendavoResponse> = decide(accountId, shopperURL, event(DECISION_REQUEST, PAGE to PRODUCT, PRODUCT_ID to productId))

    /**
     * A page view sends only its type, with no page and no product id, so the shopper URL is its
     * only context.
     */
    override suspend fun productViewed(accountId: String, shopperURL: String): Result<RendavoResponse> =
        decide(accountId, shopperURL, event(PAGE_VIEW))

    /**
     * Price and quantity are strings and go into the event exactly as given, with no number
     * formatting here.
     */
    override suspend fun trackAddToCart(
        accountId: String,
        shopperURL: String,
        productId: String,
        price: String,
        quantity: String
    ): Result<RendavoResponse> =
        decide(accountId, shopperURL, event(ADD_TO_CART, PRODUCT_ID to productId, PRICE to price, QUANTITY to quantity))

    override suspend fun trackOrder(
        accountId: String,
        shopperURL: String,
        items: List<PurchaseLine>
    ): Result<RendavoResponse> = decide(accountId, shopperURL, event(PURCHASE, LINES to items))

    override suspend fun logRecommendedProductImpression(products: List<Product>, accountId: String): Result<Boolean> {
        // The payload holds a list of one event, for example [{type=impressions, products=[...]}],
        // and the response body is dropped on success.
        val payload = RendavoRequestPayload().apply { put(EVENTS, listOf(event(IMPRESSIONS, PRODUCTS to products))) }
        return when (val result = remoteCall(networkStatus, dispatcher) { service.sendRendavoEvent(url(accountId), payload) }) {
            is Result.Success -> Result.Success(true)
            is Result.Error -> result
        }
    }

    private suspend fun decide(accountId: String, shopperURL: String, event: Map<String, Any?>): Result<RendavoResponse> {
        val request = RendavoRequest().apply {
            put(URL, shopperURL)
            put(EVENTS, listOf(event))
        }
        return remoteCall(networkStatus, dispatcher) { service.getDecisionRequest(url(accountId), request) }
    }

    /**
     * The type is put first and the fields follow it, so a field with the key type would replace
     * it, because later pairs win in mapOf. For example, event(ADD_TO_CART, PRODUCT_ID to "p1",
     * QUANTITY to "2") gives {type=addToCart, productId=p1, quantity=2}.
     */
    private fun event(type: String, vararg fields: Pair<String, Any?>): Map<String, Any?> = mapOf(TYPE to type, *fields)

    /**
     * The base URL is joined to the path with no separator, so it must end with a slash; for
     * example, account 42 gives <baseUrl>api/engine/v1/decide/42.
     */
    private fun url(accountId: String) = "${fasciaConfigRepository.baseUrl}$DECIDE_PATH$accountId"

    companion object {
        private const val DECIDE_PATH = "api/engine/v1/decide/"
        private const val URL = "url"
        private const val EVENTS = "events"
        private const val TYPE = "type"
        private const val PAGE = "page"
        private const val PRODUCT_ID = "productId"
        private const val PRICE = "price"
        private const val QUANTITY = "quantity"
        private const val LINES = "lines"
        private const val PRODUCTS = "products"
        private const val BASKET = "basket"
        private const val PRODUCT = "product"
        private const val DECISION_REQUEST = "decisionRequest"
        private const val PAGE_VIEW = "pageView"
        private const val ADD_TO_CART = "addToCart"
        private const val PURCHASE = "purchase"
        private const val IMPRESSIONS = "impressions"
    }
}
