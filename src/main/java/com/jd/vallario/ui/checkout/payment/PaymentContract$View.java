/*
 * Declares what the payment screen's view offers its presenter: loading and progress indicators,
 * messages and toasts, order and payment summaries, and getters the presenter calls to read
 * entered values such as expiry date, CVV, email and postcode.
 */
package com.jd.vallario.ui.checkout.payment;

import android.content.Context;

import promotion.CartPromotion;

import com.jd.vallario.ui.BaseView;

import java.util.List;
import java.util.Map;

import app.order.Cart2;
import app.order.CartItem;

import app.model2.Address2;
import app.model2.Customer2;

import delivery.DeliveryOption;

public interface PaymentContract$View extends BaseView<PaymentContract$Presenter> {
    void hideLoading();
    void showCardDetails(String cardNumber, String expiryDate, String cardHolderName);

    void showProgress();

    void hideProgress();

    String getExpiryDate();

    String getCardHolderName();

    void setSubmitEnabled(boolean enabled);

    String getSelectedCardToken();

    /**
     * The arguments are positional, and several neighbours share a type, such as the String
     * amounts and the two List<CartItem> lists. A swapped argument still compiles, so call sites
     * must keep this order.
     */
    void showOrderSummary(
        String subtotal,
        String shipping,
        String total,
        String discount,
        Address2 selectedAddress,
        String deliveryMethod,
        List<CartItem> items,
        List<CartItem> noteventItems,
        String currency,
        List<CartPromotion> payment,
        String payPalOrderId,
        Cart2 cart,
        Customer2 userProfile,
        List<DeliveryOption> applicableRules);
    void showPaymentSummary(Map<String,Object>summary);
    void showErrorMessage(String message);
    void showMessage(String message);
    void clearForm();

    android.content.Context getContext();

    void showToast(String msg);

    String getEmailAddress();
    String getPhoneNumber();
    String getPostcode();
    String getCvv();
    void setStepIndicator(int step);
    
}
