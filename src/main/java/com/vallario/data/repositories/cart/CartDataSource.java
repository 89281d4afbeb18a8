/*
 * Declares the cart operations a data source must offer, each written as a Kotlin suspend
 * function: every method takes a Continuation as its last parameter and returns Object, which is
 * either the finished value or the coroutine suspension marker. Ten of the eleven methods give
 * back Result<Cart>, so callers receive the updated cart after each change. cancelCartTransfer is
 * the exception and yields Result<Boolean>.
 */
package com.vallario.data.repositories.cart;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.cart.Cart;
import com.vallario.domain.entities.cart.Content;
import com.vallario.domain.entities.cart.Delivery;
import com.vallario.domain.entities.cart.DeliverySlot;
import com.vallario.domain.entities.cart.customisation.CustomisationSet;
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload;
import com.vallario.domain.entities.cart.request.TimeSlot;
import com.vallario.domain.entities.customer.Customer;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CartDataSource {
    Object getCart(String cartId, Continuation<? super Result<Cart>> continuation);

    /**
     * Takes the whole Cart rather than an id. A single int quantity is passed for the entire list
     * of product ids, and the customisation sets and gift-card payload travel in the same call.
     */
    Object addProducts(Cart cart, List<String> productIds, int quantity, List<CustomisationSet> customisationSets, GiftCardCustomisationPayload giftCardCustomisationPayload, Continuation<? super Result<Cart>> continuation);

    Object removeProduct(Cart cart, Content content, int quantity, Continuation<? super Result<Cart>> continuation);

    /**
     * Several delivery-related values can be supplied together with the customer, so one call can
     * update both the customer and the delivery details on the cart.
     */
    Object setCustomerToCart(String cartId, String customerId, Delivery delivery, Customer customer, DeliverySlot deliverySlot, Continuation<? super Result<Cart>> continuation);

    Object setDeliveryMethod(String cartId, String deliveryMethodId, String deliveryType, TimeSlot timeSlot, String storeId, String collectionPointId, Continuation<? super Result<Cart>> continuation);

    Object applyDiscount(String cartId, String discountCode, List<String> discountCodes, Continuation<? super Result<Cart>> continuation);

    Object cartTransfer(String cartId, Continuation<? super Result<Cart>> continuation);

    /**
     * Returns a Boolean result instead of a Cart, unlike cartTransfer and completeCartTransfer.
     */
    Object cancelCartTransfer(String cartId, Continuation<? super Result<Boolean>> continuation);

    Object completeCartTransfer(String cartId, Continuation<? super Result<Cart>> continuation);

    Object updateCartProducts(Cart cart, List<Content> contents, Continuation<? super Result<Cart>> continuation);

    Object resetDeliveryAddress(String cartId, Continuation<? super Result<Cart>> continuation);
}
