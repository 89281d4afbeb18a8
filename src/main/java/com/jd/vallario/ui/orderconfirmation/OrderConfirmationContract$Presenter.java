/*
 * Lists what the order confirmation screen asks of its presenter: basket items, split into a main
 * list and indexed promo groups, along with addresses, subscription links, order details, tracking
 * and context release. Promo group indexes run from zero to getPromoGroupCount() minus one.
 * OrderConfirmationFragment calls onBasketLoaded after binding the main basket and before it reads
 * that count.
 */
package com.jd.vallario.ui.orderconfirmation;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import app.order.CartItem;
import app.commerce.RequestContext;
import app.model2.Address2;

import java.util.List;

public interface OrderConfirmationContract$Presenter extends BasePresenter {

    List<CartItem> getBasketItems();

    CartItem getPromoGroup(int index);

    int getPromoGroupCount();

    List<CartItem> getPromoGroupItems(int index);

    void onBasketLoaded();

    boolean isRedirectRequired();

    Address2 getDeliveryAddress();

    Address2 getBillingAddress();

    void onUpdateClicked(String updateLink);

    void onUnsubscribeClicked(String unsubscribeLink);

    String getUnsubscribeLink();

    String getUpdateLink();

    void loadOrderDetails();

    void onTrackOrderClicked();

    void trackOrder(Context context, RequestContext requestContext, OrderTrackingService orderTrackingService, final String orderID);

    void releaseContext(Context context);

}
