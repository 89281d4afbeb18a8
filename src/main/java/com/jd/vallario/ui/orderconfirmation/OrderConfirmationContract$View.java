/*
 * Lists the callbacks the order confirmation presenter uses to update its screen: delivery method
 * text and price, order status, opening a web page, an error that closes it, and its context.
 */
package com.jd.vallario.ui.orderconfirmation;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

public interface OrderConfirmationContract$View extends BaseView<OrderConfirmationContract$Presenter> {

    void showErrorAndFinish(String message);

    void showExpeditedDeliveryDetails();

    void setDeliveryMethodTitle(String title);

    void setDeliveryMethodDescription(String description);

    void showDeliveryPrice(String price, String currency);

    void openWebPage(String target);

    Context getViewContext();

    void showOrderStatus(String eta, String duffleBagAnimation);
}
