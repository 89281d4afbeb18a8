/*
 * Declares recommendation and tracking calls: recommended products for a product page or a cart,
 * and tracking of orders, product views, add-to-cart events and recommendation impressions. Each
 * suspending call yields a Result of RendavoResponse except the impression log.
 * addProductToPurchaseLines is the only member that does not suspend.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.cart.Content;
import com.vallario.domain.entities.rendavo.RendavoResponse;
import com.vallario.domain.entities.rendavo.Product;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RendavoRepository {
    Object getPDPRecommendedProducts(String productId, String customerId, String actionId, Continuation<? super Result<RendavoResponse>> continuation);

    Object getBasketRecommendProducts(String cartId, String customerId, Continuation<? super Result<RendavoResponse>> continuation);

    Object trackOrder(String orderId, String customerId, List<Content> contents, Continuation<? super Result<RendavoResponse>> continuation);

    Object productViewed(String productId, String customerId, Continuation<? super Result<RendavoResponse>> continuation);

    /**
     * Quantity, price and currency all travel as Strings, so any number formatting must happen
     * before the call.
     */
    Object trackAddToCart(String productId, String sku, String quantity, String price, String currency, Continuation<? super Result<RendavoResponse>> continuation);

    /**
     * The Product type in the impression log below is the rendavo Product imported above, not the
     * catalogue product entity.
     */
    void addProductToPurchaseLines(Content content, String orderId);

    /**
     * The Result holds a Boolean rather than a RendavoResponse.
     */
    Object logRecommendedProductImpression(List<Product> products, String customerId, Continuation<? super Result<java.lang.Boolean>> continuation);
}
