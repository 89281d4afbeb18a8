/*
 * Declares calls for product recommendations and tracking, keyed by an account id and, for most of
 * them, a shopper URL. They cover basket and product-page recommendations, product views,
 * add-to-cart with price and quantity passed as strings, order tracking from purchase lines, and
 * impression logging for shown products. Each method has the suspend form seen from Java, with a
 * Continuation that receives a Result.
 */
package com.vallario.data.repositories.rendavo;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.rendavo.RendavoResponse;
import com.vallario.domain.entities.rendavo.Product;
import com.vallario.domain.entities.rendavo.PurchaseLine;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RendavoDataSource {
    Object getBasketRecommendProducts(String accountId, String shopperURL, Continuation<? super Result<RendavoResponse>> continuation);

    Object getPDPRecommendedProducts(String accountId, String shopperURL, String productId, Continuation<? super Result<RendavoResponse>> continuation);

    /**
     * This is the only method here whose Result carries a Boolean instead of a RendavoResponse.
     */
    Object logRecommendedProductImpression(List<Product> products, String accountId, Continuation<? super Result<Boolean>> continuation);

    Object productViewed(String accountId, String shopperURL, Continuation<? super Result<RendavoResponse>> continuation);

    Object trackAddToCart(String accountId, String shopperURL, String productId, String price, String quantity, Continuation<? super Result<RendavoResponse>> continuation);

    Object trackOrder(String accountId, String shopperURL, List<PurchaseLine> items, Continuation<? super Result<RendavoResponse>> continuation);
}
